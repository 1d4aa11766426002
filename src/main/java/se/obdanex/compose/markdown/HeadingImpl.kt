/*
 * Heading node; ATX elements give levels 1 to 6, setext elements give 1 or 2.
 */
package se.obdanex.compose.markdown

internal class HeadingImpl(override val level: Int): NodeImpl(), Heading
