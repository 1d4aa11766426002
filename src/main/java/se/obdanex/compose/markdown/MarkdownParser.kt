/*
 * Parses Markdown text into a NodeType tree with the backend chosen by parserType. On the
 * CommonMark path, commonmark-java's tree is converted and the root gets a null parent.
 */
package se.obdanex.compose.markdown

import org.commonmark.node.Node
import org.commonmark.parser.Parser

class MarkdownParser(val parserType: ParserType) {
    fun parse(input: String): NodeType = when (parserType) {
        ParserType.CommonMark -> {
            val parser: Parser = Parser.builder().build()
            val document: Node = parser.parse(input)

            document.convert(null)
        }
        ParserType.Intellij -> IntellijParser().parse(input)
    }
}
