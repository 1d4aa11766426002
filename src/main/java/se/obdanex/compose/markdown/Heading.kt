/*
 * Heading type whose level is the digit ending the parser's element name, such as 2 for ATX_2.
 */
package se.obdanex.compose.markdown

interface Heading: NodeType {
    val level: Int
}
