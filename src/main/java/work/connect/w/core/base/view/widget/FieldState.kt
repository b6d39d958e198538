package work.connect.w.core.base.view.widget

import androidx.compose.material.IconButton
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
) {
    /**
     * The field as the sign-up form describes it: value, the title and in-field placeholders and the
     * change callback. leadingSlot (the password eye) becomes the trailing icon and clicking it calls
     * onTrailingIconClick. The border colour follows the validation state, so borderColor is not used.
     */
    constructor(
        value: StateFlow<ValidationState>,
        primaryPlaceholder: String?,
        secondaryPlaceholder: String,
        valueChange: (String) -> Unit,
        borderColor: Color,
        isEnabled: Boolean = true,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        onTrailingIconClick: () -> Unit = {},
        leadingSlot: (@Composable () -> Unit)? = null,
    ) : this(
        fieldState = value,
        primaryHint = primaryPlaceholder,
        internalHint = secondaryPlaceholder,
        onTextChanged = valueChange,
        visualTransformation = visualTransformation,
        enabled = isEnabled,
        trailingIcon = leadingSlot?.let { clickableIcon(onTrailingIconClick, it) },
    )
}

private fun clickableIcon(onClick: () -> Unit, icon: @Composable () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onClick) { icon() }
}
