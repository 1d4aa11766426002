// The library's example: a window that draws a Markdown file with MarkdownText. Its UriHandler is a
// stand-in for a browser: it prints "open <url>" on standard output.
package se.obdanex.compose.markdown.example

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.obdanex.compose.markdown.MarkdownText
import se.obdanex.compose.markdown.ParserType

/**
 * Reads the Markdown file named by the first argument and opens a desktop window titled with the
 * file's name that draws it in a vertically scrolling MarkdownText. The second argument picks the
 * parser and defaults to CommonMark. Taps on links reach the UriHandler provided around the
 * content. Image paths are read relative to the Markdown file on the IO dispatcher and decoded
 * with Skia into a Compose bitmap.
 */
fun main(args: Array<String>) {
    // With no argument, args[0] throws before any window opens.
    val file = File(args[0])
    val markdown = file.readText()
    // valueOf needs the exact enum name, so "commonmark" in lower case throws
    // IllegalArgumentException.
    val parserType = ParserType.valueOf(args.getOrElse(1) { "CommonMark" })
    val printingUriHandler = object : UriHandler {
        override fun openUri(uri: String) = println("open $uri")
    }
    application {
        Window(onCloseRequest = ::exitApplication, title = file.name) {
            CompositionLocalProvider(LocalUriHandler provides printingUriHandler) {
                MarkdownText(markdown, { path ->
                    withContext(Dispatchers.IO) {
                        // absoluteFile gives even a bare file name a parent directory, so
                        // "img/a.png" next to "docs/readme.md" reads "docs/img/a.png".
                        val bytes = file.absoluteFile.resolveSibling(path).readBytes()
                        org.jetbrains.skia.Image.makeFromEncoded(bytes).toComposeImageBitmap()
                    }
                }, Modifier.verticalScroll(rememberScrollState()), parserType)
            }
        }
    }
}
