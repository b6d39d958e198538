/*
 * Shows an image loaded asynchronously by Coil inside a Material Surface that frames it with a
 * shape, background color and optional border. LoadableImage builds an ImageRequest from any data
 * Coil accepts, with crossfade and the given transformations, and fills in caller-supplied
 * composable slots while loading and on failure. LoadableImageVO turns each ImageVO variant into
 * the raw value Coil loads and forwards every other argument unchanged, so both entry points draw
 * the same way.
 */
package work.connect.w.feature.common.common_ui.widget.image

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxSize
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import coil.transform.Transformation
import work.connect.w.core.base.data.ImageVO

/**
 * Two placeholders coexist: placeholderResId is a drawable set on the request itself, while the
 * placeholder slot is a composable shown by the loading slot. Each slot receives a Modifier chosen
 * by the image below, so custom slots should apply it to keep the intended position and size.
 */
@Composable
fun LoadableImage(
    image: Any,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    border: BorderStroke? = null,
    contentScale: ContentScale = ContentScale.Crop,
    transformations: List<Transformation> = emptyList(),
    placeholder: @Composable (Modifier) -> Unit = { modifier ->
        CircularProgressIndicator(
            modifier = modifier,
            color = MaterialTheme.colors.primary
        )
    },
    error: @Composable (Modifier) -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = it,
            tint = MaterialTheme.colors.error
        )
    },
    placeholderResId: Int = 0
) {
    // The Surface clips its content to shape and draws the border, so the image inside takes the
    // same outline.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        border = border
    ) {
        // Loading and error are composed as subcontent in a box scope, which is why the spinner
        // can be centered with align while the error slot is stretched to fill the surface.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .placeholder(placeholderResId)
                .transformations(transformations)
                .build(),
            contentDescription = "image",
            contentScale = contentScale,
            loading = { placeholder(Modifier.align(Alignment.Center)) },
            error = { error(Modifier.fillMaxSize()) },
        )
    }
}

@Composable
fun LoadableImageVO(
    image: ImageVO,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    border: BorderStroke? = null,
    contentScale: ContentScale = ContentScale.Crop,
    transformations: List<Transformation> = emptyList(),
    placeholder: @Composable (Modifier) -> Unit = { modifier ->
        CircularProgressIndicator(
            modifier = modifier,
            color = MaterialTheme.colors.primary
        )
    },
    error: @Composable (Modifier) -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = it,
            tint = MaterialTheme.colors.error
        )
    },
    placeholderResId: Int = 0
) {
    // Used as an expression, this when must be exhaustive, so a new ImageVO variant will not
    // compile here until it is mapped; the result is typed Any because a path, resource id and URL
    // differ in type.
    val data = when (image) {
        is ImageVO.File -> image.path
        is ImageVO.Resource -> image.resourceId
        is ImageVO.Url -> image.url
    }
    // Defaults such as the theme surface color are resolved in this function and passed on
    // explicitly, so they match the ones LoadableImage would pick.
    LoadableImage(
        image = data,
        modifier = modifier,
        shape = shape,
        color = color,
        border = border,
        contentScale = contentScale,
        transformations = transformations,
        placeholder = placeholder,
        error = error,
        placeholderResId = placeholderResId
    )
}
