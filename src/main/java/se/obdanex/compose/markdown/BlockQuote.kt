/*
 * Marker type for a quoted block; all of its content lives in the node's children.
 */
package se.obdanex.compose.markdown

interface BlockQuote: NodeType
