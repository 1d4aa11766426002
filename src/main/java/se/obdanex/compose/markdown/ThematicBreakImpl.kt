/*
 * Concrete thematic break node carrying no fields of its own.
 */
package se.obdanex.compose.markdown

class ThematicBreakImpl : NodeImpl(), ThematicBreak
