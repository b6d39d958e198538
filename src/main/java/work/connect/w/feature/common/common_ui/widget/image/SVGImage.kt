/*
 * Shows an SVG from a URL by giving Coil a request with a dedicated SVG decoder factory and
 * painting the result with a plain Image, with no loading or error content.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import work.connect.w.core.base.data.ImageVO

@Composable
fun SVGImage(
    imageVO: ImageVO,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    val context = LocalContext.current
    // Only the Url variant supplies a source; File and Resource values are replaced by an empty
    // string.
    val source = if (imageVO is ImageVO.Url) imageVO.url else ""

    // decoderFactory makes this request decode through SvgDecoderFactory instead of the decoder
    // Coil would pick by itself.
    val imageRequest =
        ImageRequest.Builder(context)
            .data(source)
            .decoderFactory(SvgDecoderFactory.instance)
            .build()

    val painter = rememberAsyncImagePainter(imageRequest)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
