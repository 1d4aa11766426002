package se.obdanex.compose.markdown

interface FencedCodeBlock: NodeType {
    /**
     * Source text from the first content token up to the closing fence.
     */
    val literal: String
}
