/*
 * Inline code node that holds only its literal; the converter gives it no children.
 */
package se.obdanex.compose.markdown

internal class CodeImpl(override val literal: String): NodeImpl(), Code
