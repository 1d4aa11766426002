/*
 * Link type holding only the destination; the visible link text is kept in its children.
 */
package se.obdanex.compose.markdown

interface Link: NodeType {
    val destination: String
}
