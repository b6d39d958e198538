/*
 * Draws an ImageVO with Compose's Image, choosing the painter by variant: URL strings and file
 * paths are loaded asynchronously through Coil's rememberAsyncImagePainter, while resource ids are
 * painted at once with painterResource.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import work.connect.w.core.base.data.ImageVO

/**
 * The when is the expression body and has no else branch, so it must cover every ImageVO subtype.
 * A new subtype stops this from compiling until it gets a branch here.
 */
@Composable
fun Image(
    imageVO: ImageVO,
    modifier: Modifier,
    contentDescription: String = "Avatar",
    contentScale: ContentScale = ContentScale.Crop,
) = when (imageVO) {
    is ImageVO.Url -> Image(
        painter = rememberAsyncImagePainter(model = imageVO.url),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
    is ImageVO.File -> Image(
        painter = rememberAsyncImagePainter(model = imageVO.path),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
    is ImageVO.Resource -> Image(
        painter = painterResource(id = imageVO.resourceId),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}
