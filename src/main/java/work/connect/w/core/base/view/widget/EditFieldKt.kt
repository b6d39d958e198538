/*
 * Builds a Material TextField with the app's hint style, colours and keyboard wiring, and wraps an
 * optional trailing icon in a clickable button. EditField passes its callbacks straight through.
 * Text edits go to onTextChanged, the icon button calls onButtonClicked with the current text, and
 * any IME action calls onImeClicked. MaybeIconButton decides whether a trailing slot exists at
 * all.
 */
package work.connect.w.core.base.view.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.ColorPalette

/**
 * The default keyboardOptions is built from keyboardType with a Done IME action, so keyboardType
 * has no effect when a caller passes its own keyboardOptions. The icon-click lambda is remembered
 * per onButtonClicked and fieldText. It is therefore rebuilt after each edit and reports the text
 * of the latest composition. KeyboardActions uses onAny, so Done, Search and every other IME
 * action reach onImeClicked. The indicator lines are transparent, and the background is the
 * theme's onSurface colour.
 */
@Composable
fun EditField(
    fieldText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    primaryHint: String = "",
    primaryHintColor: Color = ColorPalette.paletteColor14,
    onTextChanged: (String) -> Unit,
    onButtonClicked: (String) -> Unit = {},
    onImeClicked: () -> Unit = {},
    keyboardType: KeyboardType,
    keyboardOptions: KeyboardOptions =
        KeyboardOptions.Default.copy(keyboardType = keyboardType, imeAction = ImeAction.Done),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null
) =
    TextField(
        value = fieldText,
        onValueChange = onTextChanged,
        modifier = modifier,
        enabled = enabled,
        placeholder = {
            Text(
                text = primaryHint,
                modifier = Modifier.fillMaxWidth(),
                color = primaryHintColor,
                style = MaterialTheme.typography.body1
            )
        },
        trailingIcon = MaybeIconButton(
            onClick = remember(onButtonClicked, fieldText) { { onButtonClicked(fieldText) } },
            icon = trailingIcon
        ),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onAny = remember(onImeClicked) { { onImeClicked() } }),
        singleLine = singleLine,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MaterialTheme.colors.onSurface,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            errorLabelColor = Color.Transparent,
            disabledPlaceholderColor = Color.Transparent
        )
    )

/**
 * Wraps [icon] in a button that calls [onClick], or gives null when there is no icon.
 */
@Composable
private fun MaybeIconButton(
    onClick: () -> Unit,
    icon: (@Composable () -> Unit)?
): (@Composable () -> Unit)? =
    if (icon != null) {
        { IconButton(onClick = onClick, content = icon) }
    } else {
        // Returning null instead of an empty lambda tells TextField to lay out no trailing slot.
        null
    }
