/*
 * Marker interface for a soft line break between lines of inline text.
 */
package se.obdanex.compose.markdown

interface SoftLineBreak : NodeType
