package se.obdanex.compose.markdown

/**
 * List item node; its children come from converting the LIST_ITEM element's children.
 */
internal class ListItemImpl: NodeImpl(), ListItem
