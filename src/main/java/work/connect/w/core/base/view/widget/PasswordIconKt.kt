/*
 * Pairs a visibility icon with the matching text masking, with both driven by one
 * password-visibility flag.
 */
package work.connect.w.core.base.view.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.ColorPalette
import work.connect.w.R

/**
 * Shows the visibility-on drawable while the password is visible and the visibility-off drawable
 * otherwise, both with the same tint.
 */
@Composable
fun PasswordIcon(isPasswordVisible: Boolean) {
    if (isPasswordVisible) {
        Icon(
            painter = painterResource(id = R.drawable.ic_visibility_on),
            contentDescription = "",
            tint = ColorPalette.paletteColor14
        )
    } else {
        Icon(
            painter = painterResource(id = R.drawable.ic_visibility_off),
            contentDescription = "",
            tint = ColorPalette.paletteColor14
        )
    }
}

/**
 * Visible passwords pass through unchanged, while hidden ones draw every character as a mask.
 * Callers should give this function the same flag as PasswordIcon.
 */
fun passwordVisualTransformation(isPasswordVisible: Boolean): VisualTransformation =
    if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
