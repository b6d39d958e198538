package work.connect.w.core.base.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import form.field.ValidationState
import kotlinx.coroutines.flow.StateFlow

/**
 * Settings for one form field; enabled, visualTransformation and the callbacks share EditField's
 * defaults.
 */
data class FieldState(
    val fieldState: StateFlow<ValidationState>,
    val primaryHint: String?,
    val internalHint: String = "",
    val onTextChanged: (String) -> Unit,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val enabled: Boolean = true,
    val onButtonClicked: (String) -> Unit = {},
    val onImeClicked: () -> Unit = {},
    val validationMessageColor: Color? = null,
    val trailingIcon: (@Composable () -> Unit)? = null
)
