/*
 * Ordered list block carrying the number its first item starts at and its delimiter character.
 */
package se.obdanex.compose.markdown

interface OrderedList : ListBlock {
    val startNumber: Int

    val delimiter: Char
}
