/*
 * Marker type for the root node that the parser returns.
 */
package se.obdanex.compose.markdown

interface Document: NodeType
