package style

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import form.field.ValidationState

/**
 * Colour of a clickable field's text for its validation state: the placeholder grey while empty, the error red while
 * invalid, the dark text colour otherwise.
 */
fun inputTextColor(state: ValidationState): Color = when (state) {
    is ValidationState.EmptyState -> ColorPalette.paletteColor14
    is ValidationState.InvalidState -> ColorPalette.paletteColor01
    is ValidationState.ValidState -> ColorPalette.paletteColor09
}
