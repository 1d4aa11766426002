package se.obdanex.compose.markdown

interface FencedCodeBlock: NodeType {
    /**
     * Source text from the first content token up to the closing fence, or to the block end if open.
     */
    val literal: String
}
