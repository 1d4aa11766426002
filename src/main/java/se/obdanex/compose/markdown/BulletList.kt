/*
 * Unordered list type that also records which bullet character its source text used.
 */
package se.obdanex.compose.markdown

interface BulletList: ListBlock {
    val bulletMarker: Char
}
