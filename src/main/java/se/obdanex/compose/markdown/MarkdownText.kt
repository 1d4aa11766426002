/*
 * Parses the Markdown into a node tree once for each pair of text and parser, then draws it block
 * by block in a Column. Headings, paragraphs, list items and code blocks become tappable text. The
 * inline nodes under each of these are flattened into one AnnotatedString, and each link's
 * destination is stored as a "url" annotation. TappableText keeps its last layout so that a tap
 * can be mapped back to that annotation. Images are drawn below their paragraph once the loader
 * given to MarkdownText has fetched them through a composition local.
 */
package se.obdanex.compose.markdown

import androidx.compose.foundation.Image as BitmapImage
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * MarkdownText provides this local on every call, so the default only applies to code composed
 * outside a MarkdownText.
 */
internal val LocalLoadImage = staticCompositionLocalOf(LocalLoadImageDefault)

/**
 * Draws the Markdown as a Column of its blocks. Links open through LocalUriHandler; images are
 * loaded through onLoadImage.
 */
@Composable
fun MarkdownText(
    markdown: String,
    onLoadImage: suspend (String) -> ImageBitmap,
    modifier: Modifier = Modifier,
    parserType: ParserType = ParserType.CommonMark
) {
    // The tree is rebuilt only when the text or the parser changes. A parse failure, such as
    // CommonMark meeting an unmapped node, is thrown out of composition.
    val document = remember(markdown, parserType) { MarkdownParser(parserType).parse(markdown) }
    // Images read the loader from this local, so Blocks and Block need no extra parameter for it.
    CompositionLocalProvider(LocalLoadImage provides LoadImageConfig(onLoadImage)) {
        Column(modifier) { Blocks(document) }
    }
}

/**
 * For a list item, the children are its paragraphs plus, in Intellij trees, a ListItemDelimiter
 * that Block draws nothing for.
 */
@Composable
private fun Blocks(node: NodeType) = node.children.forEach { Block(it) }

// List markers come from the list node, so a ListItemDelimiter child is passed over.
@Composable
private fun Block(node: NodeType) {
    // Heading size falls by 2 sp a level: level 1 gives 26 sp and level 6 gives 16 sp. Kinds not
    // listed here draw nothing.
    when (node) {
        is Heading -> TappableText(node.inlineText(), TextStyle(fontWeight = FontWeight.Bold, fontSize = (28 - 2 * node.level).sp))
        is Paragraph -> {
            // Every inline child, including link text, goes into one text, so a tap anywhere in
            // the paragraph is resolved there.
            TappableText(node.inlineText())
            // Images are found at any depth under the paragraph, such as an image inside a link.
            node.images().forEach { MarkdownImage(it) }
        }
        is BlockQuote -> Column(Modifier.padding(start = 16.dp)) { Blocks(node) }
        is BulletList -> node.children.forEach { ListItemRow("${node.bulletMarker}", it) }
        is OrderedList -> node.children.forEachIndexed { index, item ->
            ListItemRow("${node.startNumber + index}${node.delimiter}", item)
        }
        is FencedCodeBlock -> TappableText(AnnotatedString(node.literal), TextStyle(fontFamily = FontFamily.Monospace))
        is ThematicBreak -> Box(Modifier.fillMaxWidth().padding(vertical = 8.dp).height(1.dp).background(Color.Gray))
    }
}

/**
 * The marker and the item's blocks sit side by side, so an item's later paragraphs stay aligned
 * under its first.
 */
@Composable
private fun ListItemRow(marker: String, item: NodeType) = Row {
    // For an ordered list starting at 3 with ')', the second item's marker is "4) ".
    TappableText(AnnotatedString("$marker "))
    Column { Blocks(item) }
}

/**
 * Depth first in document order; an Image's own children are not searched.
 */
private fun NodeType.images(): List<Image> = children.flatMap { if (it is Image) listOf(it) else it.images() }

/**
 * Nested kinds call this again, so their styles stack: strong text inside emphasis is both bold
 * and italic.
 */
private fun NodeType.inlineText(): AnnotatedString = buildAnnotatedString { children.forEach { appendInline(it) } }

// Inline kinds go into one text. Images are drawn below their paragraph, so they add nothing here.
private fun AnnotatedString.Builder.appendInline(node: NodeType) {
    // Nodes of other kinds add nothing, so an image's alt text never shows in the paragraph text.
    when (node) {
        is Text -> append(node.literal)
        is Code -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(node.literal) }
        is SoftLineBreak -> append(' ')
        is HardLineBreak -> append('\n')
        is Emphasis -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(node.inlineText()) }
        is StrongEmphasis -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(node.inlineText()) }
        is Link -> {
            // The annotation covers exactly the characters the link text appends.
            pushStringAnnotation("url", node.destination)
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(node.inlineText()) }
            // pop closes the annotation; without it, text after the link would fall inside the
            // link's range.
            pop()
        }
    }
}

// Keeps its layout so that a tap maps to a character, and opens the "url" annotation there.
@Composable
private fun TappableText(text: AnnotatedString, style: TextStyle = TextStyle.Default) {
    // Stays null until the first layout, and each new layout replaces it, so a tap uses the text
    // as last drawn.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val uriHandler = LocalUriHandler.current
    BasicText(
        text,
        Modifier.pointerInput(text, uriHandler) {
            // Keying on text and uriHandler restarts the detector when either changes, so a tap
            // never uses a stale text or handler.
            detectTapGestures(onTap = MarkdownTextClickHandler(layoutResult, text, uriHandler))
        },
        style,
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
private fun MarkdownImage(image: Image) {
    val loader = LocalLoadImage.current.onLoadImage
    // Reset to null when the destination changes; until the loader returns, nothing is drawn for
    // the image.
    val bitmap = remember(image.destination) { mutableStateOf<ImageBitmap?>(null) }
    // A change of destination cancels the running load and starts another, as does leaving
    // composition.
    LaunchedEffect(image.destination) { loadBitmapIntoState(loader, image.destination, bitmap) }
    // The description is the image's child text, so "![alt](a.png)" is described as "alt".
    bitmap.value?.let { BitmapImage(it, contentDescription = image.inlineText().text) }
}
