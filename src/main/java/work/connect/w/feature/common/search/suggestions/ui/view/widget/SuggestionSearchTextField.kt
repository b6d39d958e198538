/*
 * Builds the suggestions search field by wiring the start icon, the end icon and the keyboard
 * search action into SearchTextField. A second entry point only renames the arguments. Text edits
 * go out through updateSearchText and focus changes through setFieldFocus. Both the clear icon and
 * the keyboard search action end by calling clearFocus.
 */
package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController as z0_2
import androidx.compose.foundation.text.KeyboardActions as i_2
import androidx.compose.foundation.layout.padding as i0
import androidx.compose.material.MaterialTheme as j_2
import androidx.compose.ui.Modifier as e_2
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import androidx.compose.ui.res.stringResource as a0

/**
 * The clear icon resets the text before dropping focus, so the field is already empty when it
 * loses focus. The search key drops focus and then hides the keyboard, but only when focusManager
 * is not null. setFieldFocus gets true or false on each focus change. content is passed through
 * unchanged and defaults to an empty block.
 */
@Composable
fun SuggestionSearchTextField(
    clearFocus: () -> Unit,
    showEndIcon: Boolean,
    focusManager: z0_2?,
    searchText: String,
    clearTextField: () -> Unit,
    setFieldFocus: (Boolean) -> Unit,
    updateSearchText: (String) -> Unit,
    content: @Composable (e_2) -> Unit = {},
) = SearchTextField(
    modifier = e_2
        .i0(j_2.spacing.small)
        .onFocusChanged { focusState ->
            setFieldFocus(focusState.isFocused)
        },
    leadingIcon = { StartFieldIcon(clearFocus) },
    trailingIcon = {
        EndFieldIcon(
            visible = showEndIcon,
            searchText = searchText,
            clearTextField = {
                clearTextField()
                clearFocus()
            },
        )
    },
    placeholder = a0(R.string.search),
    value = searchText,
    keyboardActions = i_2(
        onSearch = {
            clearFocus()
            focusManager?.hide()
        }
    ),
    content = content,
    onTextChanged = { text -> updateSearchText(text) }
)

/**
 * The same field under the argument names the search screens pass: visible shows the clear icon,
 * onToggleFilter receives the focus changes and keyboardController hides the keyboard on search.
 */
@Composable
fun suggestionSearchTextField(
    onClearFocus: () -> Unit,
    visible: Boolean,
    keyboardController: z0_2?,
    text: String,
    onClear: () -> Unit,
    onToggleFilter: (Boolean) -> Unit,
    onTextChange: (String) -> Unit,
) = SuggestionSearchTextField(
    clearFocus = onClearFocus,
    showEndIcon = visible,
    focusManager = keyboardController,
    searchText = text,
    clearTextField = onClear,
    setFieldFocus = onToggleFilter,
    updateSearchText = onTextChange,
)
