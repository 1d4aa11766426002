package se.obdanex.compose.markdown

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode

/**
 * Maps one AST node to a tree node; null drops the node and its whole subtree.
 */
internal fun ASTNode.convert(input: String, parent: NodeType?): NodeType? {
    // Set when this node's text is captured here, so its children must not be converted again.
    var textTaken = false
    // Punctuation and line ends are text only inside paragraph text.
    val inText = parent is Paragraph || parent is Emphasis || parent is StrongEmphasis
    return when (type) {
        MarkdownElementTypes.MARKDOWN_FILE-> DocumentImpl()
        MarkdownElementTypes.SETEXT_1, MarkdownElementTypes.SETEXT_2->
            if (parent !is Heading) HeadingImpl(type.name.last().digitToInt()) else null
        // The '#' marker tokens are dropped; heading text comes from ATX_CONTENT.
        MarkdownTokenTypes.ATX_HEADER-> null
        MarkdownElementTypes.ATX_1,
        MarkdownElementTypes.ATX_2,
        MarkdownElementTypes.ATX_3,
        MarkdownElementTypes.ATX_4,
        MarkdownElementTypes.ATX_5,
        MarkdownElementTypes.ATX_6 -> HeadingImpl(type.name.last().digitToInt())
        MarkdownElementTypes.BLOCK_QUOTE -> BlockQuoteImpl()
        MarkdownTokenTypes.HORIZONTAL_RULE -> ThematicBreakImpl()
        MarkdownElementTypes.PARAGRAPH->ParagraphImpl()
        MarkdownTokenTypes.SETEXT_CONTENT,
        MarkdownTokenTypes.ATX_CONTENT-> {
            textTaken = true
            // Heading content is trimmed so the spaces around the marker are not kept.
            TextImpl(this.getTextInNode(input).toString().trim())
        }
        // Whitespace tokens become text too, so words in a paragraph stay apart.
        MarkdownTokenTypes.WHITE_SPACE,
        MarkdownTokenTypes.TEXT-> {
            textTaken = true
            TextImpl(this.getTextInNode(input).toString())
        }
        // Punctuation in paragraph text is text too; in links and images it is markup.
        MarkdownTokenTypes.SINGLE_QUOTE, MarkdownTokenTypes.DOUBLE_QUOTE, MarkdownTokenTypes.LPAREN,
        MarkdownTokenTypes.RPAREN, MarkdownTokenTypes.LBRACKET, MarkdownTokenTypes.RBRACKET, MarkdownTokenTypes.LT,
        MarkdownTokenTypes.GT, MarkdownTokenTypes.COLON, MarkdownTokenTypes.EXCLAMATION_MARK->
            if (inText) TextImpl(getTextInNode(input).toString()) else null
        // A line end inside paragraph text is a soft break where nothing else parts the words: no hard
        // break or white space before it, and no white space after the next line's quote markers.
        MarkdownTokenTypes.EOL-> if (!inText) null else {
            val siblings = this.parent?.children.orEmpty()
            val index = siblings.indexOf(this)
            val before = siblings.getOrNull(index - 1)?.type
            val after = siblings.drop(index + 1).firstOrNull { it.type != MarkdownTokenTypes.BLOCK_QUOTE }?.type
            if (before != MarkdownTokenTypes.HARD_LINE_BREAK && MarkdownTokenTypes.WHITE_SPACE !in listOf(before, after))
                SoftLineBreakImpl() else null
        }
        MarkdownElementTypes.CODE_FENCE -> {
            textTaken = true
            val contentNode = children.firstOrNull{ it.type == MarkdownTokenTypes.CODE_FENCE_CONTENT }
            val endNode = children.firstOrNull { it.type == MarkdownTokenTypes.CODE_FENCE_END }
            // Slicing to the end fence, or to the block's end where the fence is left open, spans every
            // content line, not just the first content token.
            if (contentNode != null){
                FencedCodeBlockImpl(input.subSequence(contentNode.startOffset, endNode?.startOffset ?: endOffset).toString())
            } else {
                // Without content, falls back to a nested CODE_FENCE child's text, or "" if none.
                FencedCodeBlockImpl(getTextInChildNode(input, MarkdownElementTypes.CODE_FENCE))
            }
        }
        MarkdownElementTypes.IMAGE->{
            // E.g. "![alt](a.png)" gives "a.png"; text runs from the first '(' to the next ')'.
            val destination = getTextInNode(input).toString().substringAfter("(").substringBefore(")")
            ImageImpl(destination)
        }
        // Marker is the earliest '*' or '-' anywhere in the list text, defaulting to '*'.
        MarkdownElementTypes.UNORDERED_LIST-> BulletListImpl(getTextInNode(input).findAnyOf(listOf("*","-"))?.second?.single()?: '*')
        // Starts at the first item's number; the delimiter is the earliest '.' or ')', else '.'.
        MarkdownElementTypes.ORDERED_LIST->OrderedListImpl(getTextInNode(input).trimStart().takeWhile(Char::isDigit).toString().toInt(), getTextInNode(input).findAnyOf(listOf(".",")"))?.second?.single() ?: '.')
        MarkdownElementTypes.LIST_ITEM-> ListItemImpl()
        MarkdownTokenTypes.LIST_BULLET, MarkdownTokenTypes.LIST_NUMBER-> ListItemDelimiterImpl(getTextInNode(input).toString())
        MarkdownElementTypes.EMPH-> EmphasisImpl()
        MarkdownElementTypes.STRONG-> StrongEmphasisImpl()
        MarkdownElementTypes.CODE_SPAN-> {
            textTaken = true
            // The backticks around the code are not kept.
            CodeImpl(getTextInNode(input).toString().trim('`'))
        }
        MarkdownTokenTypes.HARD_LINE_BREAK-> HardLineBreakImpl()
        MarkdownElementTypes.INLINE_LINK->{
            // Inside an image the link becomes plain text of its destination, not a Link.
            if (parent is Image)
            {
                textTaken = true
                TextImpl(getTextInChildNode(input, MarkdownElementTypes.LINK_DESTINATION))
            } else
                LinkImpl(getTextInChildNode(input, MarkdownElementTypes.LINK_DESTINATION))
        }
        // The whole text between the brackets is kept as one Text.
        MarkdownElementTypes.LINK_TEXT->{
            textTaken = true
            TextImpl(getTextInNode(input).toString().removeSurrounding("[", "]"))
        }
        else -> null
    }?.updateNode(input, this, parent, textTaken)
}

/**
 * Text of the first direct child of the given type, or "" when there is none.
 */
private fun ASTNode.getTextInChildNode(input: String, nodeType: IElementType) =
    children.firstOrNull { it.type == nodeType }?.getTextInNode(input)?.toString() ?: ""

// Links the node to its parent and, unless its text was already taken whole, converts its children.
private fun NodeImpl.updateNode(
    input: String,
    node: ASTNode,
    parent: NodeType?,
    textTaken: Boolean = false
): NodeType = also { new ->
    new._parent = parent
    // Child order is kept; children that convert to null are skipped.
    if (!textTaken) node.children.mapNotNull { child ->
        child.convert(input, new)
    }.also(new._children::addAll)
}
