package se.obdanex.compose.markdown

interface Code: NodeType {
    /**
     * Full source text of the span node; no children are built for it.
     */
    val literal: String
}
