/*
 * Inline text node whose literal holds the raw characters of a text run.
 */
package se.obdanex.compose.markdown

interface Text : NodeType {
    val literal: String
}
