package se.obdanex.compose.markdown

/**
 * Common parent type that BulletList extends.
 */
interface ListBlock: NodeType
