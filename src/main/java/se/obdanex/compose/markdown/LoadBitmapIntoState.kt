/*
 * Suspends on the supplied loader for path and writes its result, null included, into the state.
 */
package se.obdanex.compose.markdown

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

internal suspend fun loadBitmapIntoState(
    loadBitmap: suspend (String) -> ImageBitmap?,
    path: String,
    bitmap: MutableState<ImageBitmap?>
) {
    bitmap.value = loadBitmap(path)
}
