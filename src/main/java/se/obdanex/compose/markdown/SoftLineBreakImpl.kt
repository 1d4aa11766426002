/*
 * Concrete soft line break node carrying no fields of its own.
 */
package se.obdanex.compose.markdown

class SoftLineBreakImpl: NodeImpl(), SoftLineBreak
