package se.obdanex.compose.markdown

interface Code: NodeType {
    /**
     * Code text of the span without its backticks; no children are built for it.
     */
    val literal: String
}
