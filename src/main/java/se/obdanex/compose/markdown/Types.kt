/*
 * Renders a node tree as text, one class name per node, with each level of children indented one
 * more space.
 */
@file:JvmName("TypesKt")

package se.obdanex.compose.markdown

fun NodeType.asString(indent: String = ""): String = buildString {
    append(this@asString::class.simpleName ?: "")
    appendLine()
    append(indent, children.joinToString("\n$indent") { child -> child.asString("$indent ")})
}
