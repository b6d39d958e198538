/*
 * A search input row: a single-line text field inside a bordered card, followed by an optional
 * slot that is shown only while the text is empty. The text is hoisted, so the caller owns it
 * through value and learns of edits through onTextChanged. Pressing the keyboard's search action
 * runs the caller's onSearch, reports the current text again, then hides the keyboard and clears
 * focus. The caller's modifier is applied to both the text field and the row inside its decoration
 * box.
 */
package work.connect.w.feature.common.common_ui.widget.search.field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing

/**
 * The field keeps no text of its own, so onTextChanged must write the new string back into value
 * or typing has no visible effect. The keyboard controller and focus manager default to the
 * current composition locals and can be overridden. The content lambda is given a modifier with
 * weight 1f and end padding, and it must apply that modifier for those settings to take effect.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholder: String = "",
    value: String,
    border: BorderStroke = BorderStroke(0.dp, ColorPalette.paletteColor13),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardController: SoftwareKeyboardController? =
        LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    content: @Composable (Modifier) -> Unit = { modifier ->
    },
    onTextChanged: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 3f lets the card share the row's leftover width with any other weighted
        // children. Its zero elevation leaves the border stroke as the card's only outline.
        Card(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.small)
                .border(border, MaterialTheme.shapes.small)
                .weight(3f),
            elevation = 0.dp
        ) {
            // On search: run the caller's action, report the current text, then hide the keyboard and drop focus
            val actions = KeyboardActions(
                onSearch = {
                    keyboardActions.onSearch?.invoke(this)
                    onTextChanged(value)
                    keyboardController?.hide()
                    focusManager.clearFocus(true)
                }
            )
            // onValueChange is remembered with onTextChanged as its key, so the wrapper lambda is
            // rebuilt only when a different callback instance is passed. The field has a fixed
            // height of 36dp and stays on one line.
            BasicTextField(
                value = value,
                onValueChange = remember(onTextChanged) {
                    { search ->
                        onTextChanged(search)
                    }
                },
                modifier = modifier
                    .background(MaterialTheme.colors.surface)
                    .fillMaxWidth()
                    .height(36.dp),
                textStyle = MaterialTheme.typography.body1,
                keyboardOptions = keyboardOptions,
                keyboardActions = actions,
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colors.primary),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        leadingIcon?.invoke()
                        Box(modifier = Modifier.weight(1f)) {
                            // The placeholder appears only for an empty value. For example, after
                            // the user types "a" it disappears on the next recomposition.
                            if (value.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    modifier = Modifier.align(Alignment.CenterStart),
                                    color = ColorPalette.paletteColor14,
                                    style = MaterialTheme.typography.body1
                                )
                            }
                            // The inner text field is composed after the placeholder in the same
                            // Box, so it draws on top of the placeholder.
                            innerTextField()
                        }
                        trailingIcon?.invoke()
                    }
                }
            )
        }
        // The slot animates out once the first character is entered and animates back in when the
        // text is cleared.
        AnimatedVisibility(visible = value.isEmpty()) {
            content(
                Modifier
                    .weight(1f)
                    .padding(end = LocalSpacing.current.small)
            )
        }
    }
}
