/*
 * Shows an order's attached images as a two-column grid, or only a centered add button when the
 * list is empty. In the grid, a local image opens through onOpenImage and is removed through
 * removeImage, while a NoImage entry becomes an add button. Because images is a SnapshotStateList,
 * changes the caller makes to it recompose this section.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import order.model.AttachedImage
import work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image.AttachedImage as AttachedImageView
import work.connect.w.core.base.data.ImageVO

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AttachImageSection(
    modifier: Modifier = Modifier,
    images: SnapshotStateList<AttachedImage>,
    onOpenImage: (image: ImageVO) -> Unit,
    removeImage: (image: AttachedImage.LocalImage) -> Unit,
    addImage: () -> Unit,
) {
    // An empty list shows just the button rather than an empty grid.
    if (images.isEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            AttachImageButton(onClick = addImage)
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier,
        ) {
            items(
                count = images.size,
            ) {
                // The index runs from 0 until images.size, so direct indexing stays in range.
                val attachedImage = images[it]
                when (attachedImage) {
                    is AttachedImage.LocalImage -> {
                        // Tapping the cell removes this exact entry; opening passes only its
                        // ImageVO.
                        AttachedImageView(
                            imageVO = attachedImage.image,
                            onOpenImage = { onOpenImage(attachedImage.image) },
                            onClick = { removeImage(attachedImage) }
                        )
                    }

                    // A NoImage entry placed in the list serves as the add-button slot within the
                    // grid.
                    AttachedImage.NoImage -> {
                        AttachImageButton(onClick = addImage)
                    }

                    else -> {}
                }
            }
        }
    }
}
