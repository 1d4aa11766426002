package se.obdanex.compose.markdown

/**
 * Type for a list item's marker, keeping the marker's source text.
 */
interface ListItemDelimiter: NodeType {
    val literal: String
}
