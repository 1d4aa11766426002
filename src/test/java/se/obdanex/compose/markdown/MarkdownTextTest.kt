/*
 * Composes MarkdownText with a UriHandler and an image loader that both record what they receive.
 * It taps the same text near each end to show that only the link's characters open a URI. It then
 * checks that the image was loaded by its destination and drawn with its alt text as content
 * description.
 */
package se.obdanex.compose.markdown

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class MarkdownTextTest {
    /**
     * The rule hosts the composition and drives input and idling for every check below.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun linkTapOpensItsDestinationAndImageLoadsWithItsAltText() {
        val opened = mutableListOf<String>()
        val loaded = mutableListOf<String>()
        rule.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) {
                    opened += uri
                }
            }) {
                // The loader returns a blank 2x2 bitmap without decoding anything, so it only
                // records the path.
                MarkdownText("[link](http://x.test) and plain words\n\n![the alt](a.png)", { path ->
                    loaded += path
                    ImageBitmap(2, 2)
                })
            }
        }
        // The link text and the plain words are one text node, so both taps hit the same node.
        val text = rule.onNodeWithText("link and plain words")
        // Near the right edge the tap lands on "words", outside the link's annotation, so nothing
        // may open.
        text.performTouchInput { click(centerRight - Offset(4f, 0f)) }
        // runOnIdle waits until the tap has been handled before checking.
        rule.runOnIdle { assertEquals(emptyList<String>(), opened) }
        // Near the left edge the tap lands on "link", inside the annotation.
        text.performTouchInput { click(centerLeft + Offset(4f, 0f)) }
        rule.runOnIdle { assertEquals(listOf("http://x.test"), opened) }

        // The image is drawn only after the loader returns, so finding it shows the load finished.
        rule.onNodeWithContentDescription("the alt").assertExists()
        // The loader receives the destination exactly as written, with no path resolution.
        assertEquals(listOf("a.png"), loaded)
    }
}
