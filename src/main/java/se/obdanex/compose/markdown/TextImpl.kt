/*
 * Concrete text node storing the literal it was constructed with.
 */
package se.obdanex.compose.markdown

class TextImpl(
    override val literal: String
): NodeImpl(), Text
