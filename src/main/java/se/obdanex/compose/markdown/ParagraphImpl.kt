/*
 * Concrete paragraph node with no data beyond the shared parent and children.
 */
package se.obdanex.compose.markdown

class ParagraphImpl: NodeImpl(), Paragraph
