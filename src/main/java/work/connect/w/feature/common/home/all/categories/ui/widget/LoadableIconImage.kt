/*
 * Loads an image with Coil from whatever data it is given, such as a path, resource id or URL, and
 * shows a centred circular progress indicator while loading, inside a Surface sized by the
 * caller's modifier.
 */
package work.connect.w.feature.common.home.all.categories.ui.widget

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

@Composable
internal fun LoadableIconImage(
    image: Any,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
    ) {
        // The loading slot composes the spinner in place; crossfade fades the result in, and
        // ContentScale.Fit keeps the whole image visible without cropping.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .placeholder(0)
                .transformations()
                .build(),
            contentDescription = "image",
            loading = {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            },
            contentScale = ContentScale.Fit,
        )
    }
}
