/*
 * Holds composable lambdas as fields of one object, so each lambda is built once and then reused.
 * Each draws a profile-image widget with fixed arguments: empty strings and click handlers that do
 * nothing.
 */
package work.connect.w.feature.common.auth.view.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import j1.i0
import app.theme.ColorPalette
import form.field.ValidationState
import work.connect.w.R

object ComposableSingletons {
    // Placeholder avatar shown when the profile image cannot be displayed
    val errorImage: @Composable (Modifier) -> Unit = { errorModifier ->
        Image(
            painter = painterResource(R.drawable.undefined_user),
            contentDescription = stringResource(R.string.user_avatar_content_description),
            modifier = errorModifier.f().i0(36)
        )
    }
    /**
     * AddImageButton gets an empty click handler, so tapping it has no effect.
     */
    val addImageButtonContent: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.b) {
            AddImageButton {}
        }
    }
    val validEditProfileImageContent: @Composable () -> Unit = {
        EditProfileImage(ValidationState.ValidState(""), editImageClicked = {})
    }
    /**
     * Only the invalid state carries an error string resource; both states hold an empty value.
     */
    val invalidEditProfileImageContent: @Composable () -> Unit = {
        EditProfileImage(
            ValidationState.InvalidState(
                "",
                stringRes = R.string.image_invalid_error_text
            ), editImageClicked = {}
        )
    }
    /**
     * Uses empty initials and palette colour 11, and the edit image is enabled.
     */
    val profileImageContent: @Composable () -> Unit = {
        ProfileImage(
            initials = "",
            colorPrefix = ColorPalette.paletteColor11,
            isEditable = true,
            onImageClick = {}
        )
    }
}
