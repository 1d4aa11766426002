/*
 * Hard break node, built from each HARD_LINE_BREAK token with no children of its own.
 */
package se.obdanex.compose.markdown

internal class HardLineBreakImpl : NodeImpl(), HardLineBreak
