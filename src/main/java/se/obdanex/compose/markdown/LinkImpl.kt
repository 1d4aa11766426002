package se.obdanex.compose.markdown

/**
 * Link node built from INLINE_LINK outside an image, with its LINK_DESTINATION child's text, or
 * empty text if none.
 */
internal class LinkImpl(override val destination: String): NodeImpl(), Link
