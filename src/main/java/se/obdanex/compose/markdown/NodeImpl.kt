/*
 * Base tree node with mutable parent and child storage, exposed read-only through NodeType.
 */
package se.obdanex.compose.markdown

abstract class NodeImpl: NodeType {
    val _children = mutableListOf<NodeType>()

    var _parent: NodeType? = null

    override val parent: NodeType?
        get() = _parent

    override val children: List<NodeType>
        get() = _children
}
