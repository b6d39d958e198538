/*
 * Draws a text input with a caption title and an animated validation message, all driven by a
 * ValidationState. ValidationFieldWidget reads the field's fieldState with collectAsState, so each
 * new state recomposes the widget, and passes the field's callbacks and hints to ValidationField.
 * ValidationField puts a Title row (label plus ValidationMessage) above an EditField whose border
 * colour comes from the same state. When the field gains focus, the whole column is scrolled into
 * view after a short delay. ValidationMessage only shows text while the state is InvalidState.
 */
package work.connect.w.core.base.view.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.fieldBorderColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import form.field.ValidationState

/**
 * Lays out the label on the left and the validation message on the right, on one caption-styled
 * row.
 */
@Composable
 fun Title(
    label: String,
    fieldState: ValidationState,
    color: Color
) {
    Row(modifier = Modifier.padding(vertical = 4.dp)) {
        Text(
            text = label,
            style = MaterialTheme.typography.caption
        )
        // weight(1f) gives the message all the width left after the label, so its end-aligned text
        // sits against the row's right edge.
        ValidationMessage(
            fieldState = fieldState, modifier = Modifier.fillMaxWidth().weight(1f), color
        )
    }
}


/**
 * Builds the column of optional title and edit field; the caller's modifier is chained onto the
 * EditField, not onto the outer Column.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ValidationField(
    fieldState: ValidationState,
    onFieldChanged: (String) -> Unit,
    primaryHint: String?,
    internalHint: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onTextSubmitted: (String) -> Unit = {},
    onImeClicked: () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    validationMessageColor: Color = MaterialTheme.colors.error,
    cornerRadius: Float = 4f,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = keyboardType,
        imeAction = ImeAction.Done
    ),
    content: @Composable (() -> Unit)? = null,
) {
    // Recomputed on every recomposition, so the border follows the latest validation state.
    val borderColor = fieldBorderColor(fieldState)
    val scope = rememberCoroutineScope()
    // Remembered so the same requester survives recompositions; it is attached to the Column, so
    // bringing it into view brings the title along with the field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    Column(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null primaryHint drops the whole Title row, so the validation message is not shown
        // above the field either.
        when (primaryHint) {
            null -> {}
            else -> {
                Title(
                    label = primaryHint,
                    fieldState = fieldState,
                    color = validationMessageColor
                )
            }
        }
        // The field's text comes from fieldState.message, while the hint text inside the field
        // comes from internalHint.
        EditField(
            fieldText = fieldState.message,
            modifier = modifier
                .height(53.dp)
                .fillMaxWidth()
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(cornerRadius.dp))
                .onFocusChanged {
                    // Only gaining focus triggers the scroll; losing focus does nothing.
                    if (it.isFocused) {
                        // The launched job belongs to rememberCoroutineScope, so it is cancelled
                        // if this widget leaves composition before the delay ends.
                        scope.launch {
                            // Waits 300 ms after focus is gained before asking scrolling parents
                            // to reveal the column.
                            delay(300)
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            enabled = enabled,
            primaryHint = internalHint,
            onTextChanged = {
                onFieldChanged(it)
            },
            onButtonClicked = onTextSubmitted,
            onImeClicked = onImeClicked,
            keyboardType = keyboardType,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            trailingIcon = content
        )
    }
}

 /**
  * Adapts a FieldState to ValidationField; keyboardOptions defaults to keyboardType with the Done
  * action, so passing keyboardOptions overrides keyboardType for the keyboard.
  */
 @Composable
 fun ValidationFieldWidget(
     field: FieldState,
     modifier: Modifier = Modifier,
     enabled: Boolean = field.enabled,
     keyboardType: KeyboardType = KeyboardType.Text,
     keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
         keyboardType = keyboardType,
         imeAction = ImeAction.Done
     ),
 ) {
     // Subscribes to the field's state stream; each emitted ValidationState recomposes the field,
     // its border and its message.
     val fieldState by field.fieldState.collectAsState()
     ValidationField(
         fieldState = fieldState,
         onFieldChanged = field.onTextChanged,
         primaryHint = field.primaryHint,
         internalHint = field.internalHint,
         modifier = modifier,
         enabled = enabled,
         keyboardType = keyboardType,
         onTextSubmitted = field.onButtonClicked,
         onImeClicked = field.onImeClicked,
         visualTransformation = field.visualTransformation,
         validationMessageColor = field.validationMessageColor ?: MaterialTheme.colors.error,
         keyboardOptions = keyboardOptions,
         content = field.trailingIcon,
     )
}


/**
 * The same widget called on the field; enabled comes from the field.
 */
@Composable
fun FieldState.ValidationFieldWidget(
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
) = ValidationFieldWidget(field = this, modifier = modifier, keyboardOptions = keyboardOptions)

/**
 * Shows the error text for a field state, fading it in and out.
 */
@Composable
fun ValidationMessage(
    fieldState: ValidationState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.error
) {
    // Visible only for InvalidState; any other state starts the fade-out.
    AnimatedVisibility(
        visible = fieldState is ValidationState.InvalidState,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The inner check gives the smart cast to InvalidState that is needed to read errorCode.
        if (fieldState is ValidationState.InvalidState) {
            // errorCode is used as a string resource id; the text is end-aligned and capped at two
            // lines.
            Text(
                text = stringResource(fieldState.errorCode),
                color = color,
                textAlign = TextAlign.End,
                maxLines = 2,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
