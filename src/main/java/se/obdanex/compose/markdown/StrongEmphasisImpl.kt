/*
 * Concrete strong emphasis node with no data beyond parent and children.
 */
package se.obdanex.compose.markdown

class StrongEmphasisImpl: NodeImpl(), StrongEmphasis
