/*
 * Marker interface for strongly emphasised inline content held in its children.
 */
package se.obdanex.compose.markdown

interface StrongEmphasis : NodeType
