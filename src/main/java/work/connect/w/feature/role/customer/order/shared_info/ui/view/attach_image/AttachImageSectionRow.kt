/*
 * Renders a horizontally scrolling, evenly spaced row with one cell per attachment entry and
 * routes taps to the caller's open, remove and add callbacks.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import order.model.AttachedImage as ImageAttachment
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing

@Composable
internal fun AttachImageSectionRow(
    images: List<ImageAttachment>,
    onOpenImage: (ImageVO) -> Unit,
    removeImage: (ImageAttachment) -> Unit,
    addImage: () -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        // No key is given, so each cell is identified only by its position in the list.
        items(images.size) { imageIndex ->
            val image = images[imageIndex]
            when (image) {
                is ImageAttachment.RemoteImage -> {
                    // The thumbnail's open action shows the image, while onClick removes it;
                    // remote and local entries are handled identically and differ only in the
                    // subtype passed back to removeImage.
                    AttachedImage(
                        imageVO = image.image,
                        onOpenImage = { onOpenImage(image.image) },
                        onClick = { removeImage(image) }
                    )
                }

                is ImageAttachment.LocalImage -> {
                    AttachedImage(
                        imageVO = image.image,
                        onOpenImage = { onOpenImage(image.image) },
                        onClick = { removeImage(image) }
                    )
                }

                // A NoImage entry becomes an add button instead of a thumbnail, so the caller
                // controls where add buttons appear.
                ImageAttachment.NoImage -> {
                    AttachImageButton(
                        onClick = addImage,
                    )
                }
            }
        }
        // With no images attached, only the add button is shown.
        if (images.isEmpty()) {
            // This is the row's only cell when the list is empty.
            item {
                AttachImageButton(
                    onClick = addImage,
                )
            }
        }
    }
}
