/*
 * Marker type for emphasised inline text, whose words are held as its children.
 */
package se.obdanex.compose.markdown

interface Emphasis: NodeType
