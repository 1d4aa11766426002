/*
 * Marker interface for a paragraph node whose content lives in its children.
 */
package se.obdanex.compose.markdown

interface Paragraph : NodeType
