/*
 * Image node; its inline link child is converted to plain text rather than to a Link.
 */
package se.obdanex.compose.markdown

internal class ImageImpl(override val destination: String): NodeImpl(), Image
