/*
 * Handles a tap by mapping the pointer offset to a character index in the laid-out text and
 * looking up string annotations at that index.
 */
package se.obdanex.compose.markdown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

// Opens the URL annotated at the clicked text position, if any.
internal class MarkdownTextClickHandler(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val text: AnnotatedString,
    private val uriHandler: UriHandler
) : (Offset) -> Unit {
    override fun invoke(pos: Offset) {
        // Clicks that arrive before a layout result is stored are ignored.
        layoutResult.value?.let { layoutResult ->
            val position = layoutResult.getOffsetForPosition(pos)
            // Only the first annotation covering this index is checked; if its tag is not url,
            // nothing opens.
            val annotation = text.getStringAnnotations(position, position).firstOrNull()

            annotation?.let {
                if (it.tag == "url") {
                    uriHandler.openUri(annotation.item)
                }
            }
        }
    }
}
