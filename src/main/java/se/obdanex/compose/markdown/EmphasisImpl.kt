/*
 * Emphasis node; punctuation and line ends directly under it are converted as text.
 */
package se.obdanex.compose.markdown

internal class EmphasisImpl: NodeImpl(), Emphasis
