/*
 * Draws a profile picture in a 112dp outlined circle, with an optional round add button pinned to
 * its bottom-right corner. The overload that takes a ValidationState picks the outline colour from
 * the state. For an invalid state it also puts an error caption above the picture. It then passes
 * the state's message as the image to the overload that takes Any. That overload stacks the circle
 * and the button in a centred Box, and a click on the button goes straight to editImageClicked.
 */
package work.connect.w.feature.common.auth.view.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import form.field.ValidationState
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.image.OutlinedCircleImage

@Composable
fun EditProfileImage(
    imageState: ValidationState,
    modifier: Modifier = Modifier,
    showEditButton: Boolean = true,
    editImageClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As an expression, this when must cover every ValidationState case. The InvalidState
        // branch also emits the error Text, which places the caption in the Column above the
        // picture, and its last value, paletteColor02, becomes the outline colour.
        val color = when (imageState) {
            is ValidationState.EmptyState, is ValidationState.ValidState -> ColorPalette.paletteColor11
            is ValidationState.InvalidState -> {
                Text(
                    text = stringResource(id = imageState.errorCode),
                    color = ColorPalette.paletteColor01,
                    style = MaterialTheme.typography.caption
                )
                ColorPalette.paletteColor02
            }
        }
        // The image and color arguments select the Box overload. The caller's modifier stays on
        // the Column, so the inner Box gets the default Modifier.
        EditProfileImage(
            image = imageState.message, color = color,
            showEditButton = showEditButton,
            editImageClicked = editImageClicked
        )

    }
}

@Composable
fun EditProfileImage(
    image: Any,
    color: Color,
    modifier: Modifier = Modifier,
    showEditButton: Boolean,
    editImageClicked: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // While the image loads, OutlinedCircleImage shows its own progress placeholder.
        OutlinedCircleImage(
            image = image,
            modifier = Modifier.size(112.dp),
            color = color,
        )
        // When this is false, only the circle is drawn and nothing here can call editImageClicked.
        if (showEditButton)
            EditProfileImageButton(
                onClick = editImageClicked
            )
    }
}


/**
 * As a BoxScope extension, this can only be called inside a Box, which is what makes align
 * available; the alignment is added to the caller's modifier.
 */
@Composable
fun BoxScope.EditProfileImageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AddButton(
        modifier = modifier.align(
            Alignment.BottomEnd
        ),
        onClick = onClick
    )
}

@Composable
fun AddButton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit
) {
    // The fixed 44dp size with 4dp padding on each side leaves 36dp for the icon. The same colour
    // tints both the border and the icon, over the surface background.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .size(44.dp),
        shape = CircleShape,
        border = BorderStroke(4.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = MaterialTheme.colors.surface
        ),
        contentPadding = PaddingValues(4.dp)
    ) {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_add
            ),
            contentDescription = stringResource(
                id = R.string.content_description_add_user_image
            ),
            tint = color
        )
    }
}
