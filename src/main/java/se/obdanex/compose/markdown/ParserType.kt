/*
 * Selects the backend MarkdownParser uses: commonmark-java with conversion, or IntellijParser.
 */
package se.obdanex.compose.markdown

enum class ParserType {
    CommonMark, Intellij
}
