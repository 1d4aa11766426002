/*
 * Wraps a single suspending callback that turns a String into an ImageBitmap, so the caller
 * supplies how image data is loaded.
 */
package se.obdanex.compose.markdown

import androidx.compose.ui.graphics.ImageBitmap

internal data class LoadImageConfig(
    val onLoadImage: suspend (String) -> ImageBitmap
)
