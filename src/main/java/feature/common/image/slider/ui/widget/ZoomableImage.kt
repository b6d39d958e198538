/*
 * Shows an image loaded by Coil, with a full-screen loader while it loads. The image can be
 * pinch-zoomed between minScale and maxScale, panned, and toggled between those limits with a
 * double tap. Scale and offset live in remembered state: the transformable callback writes them
 * and graphicsLayer reads them, so each gesture redraws the image scaled and shifted. Taps reach
 * the caller's callbacks with no ripple indication.
 */
package feature.common.image.slider.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.animateZoomBy
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import kotlinx.coroutines.launch
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableImage(
    painter: Any,
    minScale: Float = 1f,
    maxScale: Float = 3f,
    contentDescription: String? = null,
    onDoubleClick: () -> Unit = {},
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val coroutineScope = rememberCoroutineScope()

    // Rotation is ignored. The zoom factor is clamped, for example scale 2.5 × zoom 1.4 = 3.5
    // becomes 3, and 1.2 × 0.5 = 0.6 becomes 1 with the default limits.
    val transformableState = rememberTransformableState { zoom, pan, rotation ->

        if (scale.value * zoom <= minScale)
            scale.value = minScale
        else if (scale.value * zoom >= maxScale)
            scale.value = maxScale
        else
            scale.value *= zoom

        // Pan adds up with no bounds and is not scaled, and it is kept even after scale returns to
        // minScale.
        offset.value = offset.value + pan
    }

    // graphicsLayer reads the state values, so any change to scale or offset redraws the layer
    // without running layout again.
    val shadowModifier =
        Modifier
            .graphicsLayer(
                scaleX = scale.value,
                scaleY = scale.value,
                translationX = offset.value.x,
                translationY = offset.value.y
            )
            .transformable(state = transformableState)
            .fillMaxSize()

    // painter is passed as Coil's model, so any model type Coil accepts can be used here.
    SubcomposeAsyncImage(
        model = painter,
        contentDescription = contentDescription,
        modifier = shadowModifier.combinedClickable(
            interactionSource = interactionSource, indication = null,
            onDoubleClick = {
                            coroutineScope.launch {
                               // animateZoomBy multiplies the current scale and passes through the
                               // clamping callback. At scale 3, the factor 1/3 gives 1. From scale
                               // 1, the factor 3 gives 3, while from 1.5 it gives 4.5, which is
                               // clamped to 3.
                               val newScale = if (scale.value == maxScale) (minScale/maxScale) else maxScale
                                transformableState.animateZoomBy(newScale)
                            }
                            onDoubleClick()
            },
            onClick = { onClick() }
        ),
        loading = { FullScreenLoader(visible = true) },
        contentScale = ContentScale.Fit
    )
}
