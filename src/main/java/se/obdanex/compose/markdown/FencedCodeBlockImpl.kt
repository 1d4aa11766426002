/*
 * Fenced code node holding raw source text; the converter builds no children for it.
 */
package se.obdanex.compose.markdown

internal class FencedCodeBlockImpl(override val literal: String): NodeImpl(), FencedCodeBlock
