/*
 * Renders an ImageVO like Image does, but with different decoding and a fallback. URLs go through
 * a Coil ImageRequest set to decode with SvgDecoderFactory. Resource ids use painterResource.
 * Every other variant, File included, shows the fixed ic_background drawable instead of its own
 * content. The default scale here is FillHeight rather than Crop.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

@Composable
fun ImageType(
    imageVO: ImageVO,
    modifier: Modifier,
    contentDescription: String = "Avatar",
    contentScale: ContentScale = ContentScale.FillHeight,
) = when (imageVO) {
    is ImageVO.Url -> {
        // The request is rebuilt with LocalContext.current on each composition and passed to
        // rememberAsyncImagePainter as its model.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(data = imageVO.url)
                    .apply(block = fun ImageRequest.Builder.() {
                        // Setting the decoder factory on the request means every URL is decoded as
                        // SVG, so a URL to a raster image still goes to SvgDecoder.
                        decoderFactory(SvgDecoderFactory)
                    }).build()
            ),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
    is ImageVO.Resource -> {
        Image(
            painter = painterResource(id = imageVO.resourceId),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
    else -> {
        // The else branch catches File and any other variant, so local file paths are never loaded
        // here, unlike in Image.
        Image(
            painter = painterResource(id = R.drawable.ic_background),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
