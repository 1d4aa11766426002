/*
 * Parses a string with the CommonMark flavour, then converts the resulting tree into this
 * package's nodes, giving the root a null parent. The same input must reach both steps, because
 * converted nodes read their text by offsets into it.
 */
package se.obdanex.compose.markdown

import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

internal class IntellijParser {
    fun parse(input: String): NodeType {
        val flavour = CommonMarkFlavourDescriptor()
        val parsedTree = MarkdownParser(flavour).buildMarkdownTreeFromString(input)
        // Throws IllegalArgumentException if the root element has no mapping in convert.
        return requireNotNull(parsedTree.convert(input, null))
    }
}
