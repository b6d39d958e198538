/*
 * Draws the create-order stage for attaching photos to an order. The observed list of attached
 * images feeds the attach section, which reports open, add and remove requests back through
 * callbacks. Continue is enabled while the validated image value reports itself valid.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import form.field.ValidatedValue
import order.model.AttachedImage
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image.AttachImageSection

/**
 * Image changes are not applied here: addImage and removeImage only signal the caller, and the
 * remove callback accepts only local images.
 */
@Composable
internal fun OrderPhoto(
    modifier: Modifier,
    attachedImages: ValidatedValue<SnapshotStateList<AttachedImage>>,
    addImage: () -> Unit,
    removeImage: (AttachedImage.LocalImage) -> Unit,
    tryOpenImage: (ImageVO) -> Unit,
    nextScreenClick: () -> Unit
) {
    // Inside the content, the images are collected so the section redraws as the list changes. The
    // section takes weight 2 so the Continue button keeps its own space.
    CreateOrderStageContent(
        modifier = modifier,
        titleText = stringResource(id = R.string.order_photo_title),
        iconContent = {
            bothSidesCreateOrderIconRow(
                painterResource(
                    id = R.drawable.ic_create_order_image
                )
            )
        },
        content = {
            val images by attachedImages.value.collectAsState()

            AttachImageSection(
                modifier = Modifier.weight(2f),
                images = images,
                onOpenImage = { selectedImage -> tryOpenImage(selectedImage) },
                removeImage = removeImage,
                addImage = addImage
            )

            ButtonWithText(
                text = stringResource(id = R.string.continue_button_text),
                enabled = attachedImages.valid,
                onClick = nextScreenClick
            )
        }
    )
}
