package se.obdanex.compose.markdown

/**
 * Marker type for one list entry; its delimiter and content are its children.
 */
interface ListItem: NodeType
