/*
 * Bullet list node; the converter passes the earliest '*' or '-' found in the list's text, else
 * '*'.
 */
package se.obdanex.compose.markdown

internal class BulletListImpl(override val bulletMarker: Char) : NodeImpl(), BulletList
