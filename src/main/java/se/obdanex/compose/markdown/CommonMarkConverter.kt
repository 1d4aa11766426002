/*
 * Converts a commonmark-java node tree into this package's NodeType tree. convert maps each
 * supported commonmark node to a matching Impl, copying its data such as literal text, heading
 * level, link destination or list markers. updateNode then links the new node to its parent and
 * converts the children that children() yields in sibling order, so the result keeps the source's
 * shape and order. Recursion depth equals the depth of the tree.
 */
@file:JvmName("MarkdownParserKt")

package se.obdanex.compose.markdown

import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak

/**
 * Pass null as parent for the root; each recursive call passes the node it has just built instead.
 */
internal fun Node.convert(parent: NodeType?): NodeType {
    val new = when (this) {
        is Document -> {
            DocumentImpl()
        }
        is BlockQuote -> {
            BlockQuoteImpl()
        }
        is Heading -> {
            HeadingImpl(level)
        }
        is ThematicBreak -> {
            ThematicBreakImpl()
        }
        is Paragraph -> {
            ParagraphImpl()
        }
        is FencedCodeBlock -> {
            FencedCodeBlockImpl(literal)
        }
        is Image -> {
            ImageImpl(destination)
        }
        is BulletList -> {
            BulletListImpl(bulletMarker)
        }
        is OrderedList -> {
            OrderedListImpl(startNumber, delimiter)
        }
        is Text -> {
            TextImpl(literal)
        }
        is Code -> {
            CodeImpl(literal)
        }
        is Emphasis -> {
            EmphasisImpl()
        }
        is StrongEmphasis -> {
            StrongEmphasisImpl()
        }
        is HardLineBreak -> {
            HardLineBreakImpl()
        }
        is SoftLineBreak -> {
            SoftLineBreakImpl()
        }
        is Link -> {
            LinkImpl(destination)
        }
        is ListItem -> {
            ListItemImpl()
        }
        else -> {
            // Any other commonmark node type aborts the whole conversion, so nothing partial is
            // returned.
            throw IllegalStateException("Unsupported node ${this::class.java.simpleName}")
        }
    }

    return updateNode(new, parent)
}

// Attaches the new node to its parent and recursively converts all child nodes.
private fun Node.updateNode(newNode: NodeImpl, parent: NodeType?): NodeType {
    newNode._parent = parent
    // All children are converted before addAll runs, each already pointing at newNode, and they
    // keep the order of the source siblings.
    newNode._children.addAll(children().map { it.convert(newNode) }.toList())

    return newNode
}

// Walks the direct children by following the sibling links.
private fun Node.children(): Sequence<Node> = sequence {
    var nextNode = firstChild

    while (nextNode != null) {
        yield(nextNode)

        nextNode = nextNode.next
    }
}
