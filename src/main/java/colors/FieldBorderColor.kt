package colors

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import form.field.ValidationState

/**
 * The border of a form field: the error colour while its value is invalid, the neutral one otherwise.
 */
fun fieldBorderColor(state: ValidationState): Color =
    if (state is ValidationState.InvalidState) ColorPalette.paletteColor01 else ColorPalette.paletteColor11
