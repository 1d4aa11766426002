/*
 * Block quote node, built by the converter for each BLOCK_QUOTE element, with its children
 * converted underneath.
 */
package se.obdanex.compose.markdown

internal class BlockQuoteImpl: NodeImpl(), BlockQuote
