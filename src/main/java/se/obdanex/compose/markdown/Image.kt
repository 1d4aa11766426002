/*
 * Image type whose destination is the text after the first '(' up to the next ')'.
 */
package se.obdanex.compose.markdown

interface Image: NodeType {
    val destination: String
}
