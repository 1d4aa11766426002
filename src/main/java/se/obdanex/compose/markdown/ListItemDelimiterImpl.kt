package se.obdanex.compose.markdown

/**
 * Delimiter node holding the LIST_BULLET or LIST_NUMBER token text as written, without trimming.
 */
internal class ListItemDelimiterImpl(override val literal: String): NodeImpl(), ListItemDelimiter
