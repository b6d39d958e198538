package fields

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import form.field.ValidationState

/**
 * Text colour of a form field's value: the error colour while the value is invalid, otherwise the
 * normal text colour.
 */
@Composable
fun ValidationState.fieldColor(): Color =
    if (this is ValidationState.InvalidState) MaterialTheme.colors.error else MaterialTheme.colors.onSurface
