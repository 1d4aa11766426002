/*
 * Marker interface for a thematic break, a horizontal rule between blocks.
 */
package se.obdanex.compose.markdown

interface ThematicBreak : NodeType
