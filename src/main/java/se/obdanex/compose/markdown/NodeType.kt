/*
 * Common tree contract for every node: a parent link and ordered children.
 */
package se.obdanex.compose.markdown

interface NodeType {
    val parent: NodeType?

    val children: List<NodeType>
}
