/*
 * Shows one order image as a square tile, and tapping the tile opens a PhotoDialog that slides
 * through the whole image list. Each tile keeps its own remembered flag: a click sets it true, the
 * dialog's close callback sets it false, and the recomposition that follows shows or removes the
 * dialog.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import feature.common.image.slider.ui.PhotoDialog

import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.common_ui.widget.image.ImageType

@Composable
fun OrderImageItem(imageUrl: ImageVO, orderImageVOList: List<ImageVO>) {

    // The same size is applied to the Box and to the image, so the image fills the clipped square
    // and Crop trims any overflow.
    val sizeImage = 145.dp

    Box(
        modifier = Modifier
            .height(sizeImage)
            .width(sizeImage)
            .clip(MaterialTheme.shapes.medium),
        contentAlignment = Alignment.TopStart
    ) {

        // Whether the full-screen photo slider is shown
        val openDialog = remember { mutableStateOf(false) }

        if (openDialog.value) {
            // indexOf compares by equality and returns the first match. For example, tapping b in
            // [a, b, c] gives 1. A duplicate image resolves to its earlier position, and an image
            // that is not in the list gives -1.
            val index = orderImageVOList.indexOf(imageUrl)
            PhotoDialog(
                index,
                orderImageVOList,
                onCloseDialog = {
                    openDialog.value = false
                }
            )
        }

        // Because clickable comes after the size modifiers, the whole 145dp tile is the tap
        // target.
        ImageType(
            imageVO = imageUrl,
            modifier = Modifier
                .height(sizeImage)
                .width(sizeImage)
                .clickable {
                    openDialog.value = true
                },
            contentDescription = stringResource(R.string.image_order),
            contentScale = ContentScale.Crop
        )
    }
}
