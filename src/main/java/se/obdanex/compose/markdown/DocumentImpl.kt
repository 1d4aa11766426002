/*
 * Root node, created for the MARKDOWN_FILE element and linked to a null parent.
 */
package se.obdanex.compose.markdown

internal class DocumentImpl : NodeImpl(), Document
