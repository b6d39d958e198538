/*
 * Shows an attached image thumbnail with a small round remove button overlapping its top-left
 * corner. AttachedImage places both in a ConstraintLayout: the button is pinned to the layout's
 * top-left, and the image is positioned relative to the button instead of the parent. Tapping the
 * image calls onOpenImage, while the button's tap goes to onClick.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.common_ui.widget.image.LoadableImage

/**
 * onClick is the remove action and is passed straight to RemoveImageButton; onOpenImage fires only
 * on taps on the image itself.
 */
@Composable
fun AttachedImage(
    imageVO: ImageVO,
    onOpenImage: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Both references are created up front because the image's constraints refer to
        // removeButton before that composable is declared.
        val (image, removeButton) = createRefs()
        // The image is offset from the remove button so the button overlaps its corner
        LoadableImage(
            image = imageVO,
            modifier =
            Modifier
                .size(dimensionResource(R.dimen.create_order_attached_image_size))
                .constrainAs(image) {
                    // With the 24dp button, a 12dp margin puts the image's start at the button's
                    // horizontal midpoint, so half of the button lies over the image; the top
                    // margin does the same vertically.
                    start.linkTo(
                        removeButton.start,
                        margin = 12.dp,
                    )
                    top.linkTo(
                        removeButton.top,
                        margin = 12.dp,
                    )
                }
                .clickable(
                    onClick = { onOpenImage() }
                ),
            shape = RoundedCornerShape(8.dp),
            contentScale = ContentScale.Crop,
        )
        // Declared after the image so it is drawn on top where the two overlap.
        RemoveImageButton(
            modifier =
            Modifier.constrainAs(removeButton) {
                // Only the button is anchored to the parent, so moving it also moves the image.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            onClick = onClick,
        )
    }
}

@Composable
fun RemoveImageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The 24dp size is the whole button, and 4dp padding on each side leaves 16dp for the icon.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .size(24.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, Color.Gray),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface,
        ),
        contentPadding = PaddingValues(4.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cross_gray),
            contentDescription = stringResource(R.string.remove_attached_image),
            tint = MaterialTheme.colors.secondary,
        )
    }
}

/**
 * Renders the layout with a local drawable and no-op callbacks.
 */
@Preview
@Composable
private fun AttachedImagePreview() {
    AttachedImage(
        imageVO = ImageVO.Resource(R.drawable.ic_launcher_foreground),
        onOpenImage = {},
        onClick = {},
    )
}
