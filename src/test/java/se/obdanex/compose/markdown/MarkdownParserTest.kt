/*
 * Checks the node trees that both parsers build by rendering each tree as indented text, one line
 * per node, and comparing it with an expected dump. The renderer also asserts that every child
 * points back to its parent. Further tests pin the shape of asString output and the error
 * CommonMark conversion raises on a node kind it does not map.
 */
package se.obdanex.compose.markdown

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class MarkdownParserTest {
    /**
     * One sample of every kind the CommonMark mapping handles. The two spaces after "here" make a
     * hard line break, and trimIndent removes the shared indent.
     */
    private val document = """
        # Title

        Some *emph* and **strong** with `code`,
        a [link text](http://x.test) here  
        end.

        > quoted

        - one
        - two

        3) third
        4) fourth

        ```
        val x = 1
        ```

        ![alt](a.png)

        ***
    """.trimIndent()

    // One line a node, indented by depth: its class and its value in brackets. Fails where a child's parent is not its node.
    private fun tree(node: NodeType, indent: String = ""): String {
        // assertSame checks identity, so a child linked to an equal but different node still
        // fails.
        node.children.forEach { assertSame(node, it.parent) }
        val value = when (node) {
            is Heading -> node.level
            is Text -> node.literal
            is Code -> node.literal
            is FencedCodeBlock -> node.literal
            is ListItemDelimiter -> node.literal
            is Link -> node.destination
            is Image -> node.destination
            is BulletList -> node.bulletMarker
            is OrderedList -> "${node.startNumber}${node.delimiter}"
            else -> null
        }
        // Escaping newlines keeps a multi-line literal on its own line: the code block dumps as
        // "val x = 1\n". Kinds with no value show only the class name.
        return "$indent${node::class.simpleName}${value?.let { " [$it]" } ?: ""}".replace("\n", "\\n") + "\n" +
            node.children.joinToString("") { tree(it, "$indent  ") }
    }

    @Test
    fun commonMarkGivesTheTreeOfEveryMappedKind() {
        // Uses the class-level sample covering every mapped kind.
        val root = MarkdownParser(ParserType.CommonMark).parse(document)
        // Only the root has no parent.
        assertNull(root.parent)
        // The line breaks split the paragraph's text: the newline after "," becomes a
        // SoftLineBreak, and the trailing spaces after "here" are dropped in favour of a
        // HardLineBreak. The image sits inside its own paragraph, with its alt text as a child.
        assertEquals(
            """
            DocumentImpl
              HeadingImpl [1]
                TextImpl [Title]
              ParagraphImpl
                TextImpl [Some ]
                EmphasisImpl
                  TextImpl [emph]
                TextImpl [ and ]
                StrongEmphasisImpl
                  TextImpl [strong]
                TextImpl [ with ]
                CodeImpl [code]
                TextImpl [,]
                SoftLineBreakImpl
                TextImpl [a ]
                LinkImpl [http://x.test]
                  TextImpl [link text]
                TextImpl [ here]
                HardLineBreakImpl
                TextImpl [end.]
              BlockQuoteImpl
                ParagraphImpl
                  TextImpl [quoted]
              BulletListImpl [-]
                ListItemImpl
                  ParagraphImpl
                    TextImpl [one]
                ListItemImpl
                  ParagraphImpl
                    TextImpl [two]
              OrderedListImpl [3)]
                ListItemImpl
                  ParagraphImpl
                    TextImpl [third]
                ListItemImpl
                  ParagraphImpl
                    TextImpl [fourth]
              FencedCodeBlockImpl [val x = 1\n]
              ParagraphImpl
                ImageImpl [a.png]
                  TextImpl [alt]
              ThematicBreakImpl
            """.trimIndent() + "\n",
            tree(root)
        )
    }

    /**
     * The Intellij tree differs from CommonMark's: "It's" splits into three Texts because the
     * quote is its own token, while link text stays whole with its punctuation. Each list item
     * keeps a ListItemDelimiter with its trailing space, and a fence left open still keeps its
     * content.
     */
    @Test
    fun intellijKeepsEmphasisPunctuationCodeLineBreaksLinkTextListsAndOpenFences() {
        // "10." starts the ordered list at 10, and the final fence is never closed.
        val markdown = "It's *emph* `code`:\n[don't stop, it's fine!](http://x.test)  \nend\n\n* one\n\n10. ten\n11. eleven\n\n```\nopen\n"
        assertEquals(
            """
            DocumentImpl
              ParagraphImpl
                TextImpl [It]
                TextImpl [']
                TextImpl [s]
                TextImpl [ ]
                EmphasisImpl
                  TextImpl [emph]
                TextImpl [ ]
                CodeImpl [code]
                TextImpl [:]
                SoftLineBreakImpl
                LinkImpl [http://x.test]
                  TextImpl [don't stop, it's fine!]
                HardLineBreakImpl
                TextImpl [end]
              BulletListImpl [*]
                ListItemImpl
                  ListItemDelimiterImpl [* ]
                  ParagraphImpl
                    TextImpl [one]
              OrderedListImpl [10.]
                ListItemImpl
                  ListItemDelimiterImpl [10. ]
                  ParagraphImpl
                    TextImpl [ten]
                ListItemImpl
                  ListItemDelimiterImpl [11. ]
                  ParagraphImpl
                    TextImpl [eleven]
              FencedCodeBlockImpl [open\n]
            """.trimIndent() + "\n",
            tree(MarkdownParser(ParserType.Intellij).parse(markdown))
        )
    }

    @Test
    fun asStringDumpsClassNamesOnePerLine() {
        // A single word gives a document, a paragraph and one text node.
        val dump = MarkdownParser(ParserType.CommonMark).parse("words").asString()
        // Blank lines are dropped before comparing; only the text line shows indentation, of one
        // space.
        assertEquals(listOf("DocumentImpl", "ParagraphImpl", " TextImpl"), dump.lines().filter { it.isNotBlank() })
    }

    @Test
    fun commonMarkThrowsOnAKindItDoesNotMap() {
        val error = assertThrows(IllegalStateException::class.java) {
            // Four leading spaces make an indented code block, which the CommonMark conversion has
            // no mapping for.
            MarkdownParser(ParserType.CommonMark).parse("    indented code")
        }
        // The message names the CommonMark node class by its simple name.
        assertEquals("Unsupported node IndentedCodeBlock", error.message)
    }
}
