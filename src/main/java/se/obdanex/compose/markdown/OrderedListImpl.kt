/*
 * Concrete ordered list node storing the start number and delimiter given at construction.
 */
package se.obdanex.compose.markdown

class OrderedListImpl(
    override val startNumber: Int,
    override val delimiter: Char
): NodeImpl(), OrderedList
