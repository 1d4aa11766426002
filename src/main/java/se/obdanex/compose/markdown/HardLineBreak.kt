/*
 * Marker type for a forced line break inside inline text.
 */
package se.obdanex.compose.markdown

interface HardLineBreak: NodeType
