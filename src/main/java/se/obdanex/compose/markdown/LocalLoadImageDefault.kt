/*
 * Default loader-config factory that throws IllegalStateException whenever it is invoked.
 */
package se.obdanex.compose.markdown

internal val LocalLoadImageDefault: () -> LoadImageConfig = {
    throw IllegalStateException("Not provided")
}
