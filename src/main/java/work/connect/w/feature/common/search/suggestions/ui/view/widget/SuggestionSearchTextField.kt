package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField

/**
 * Focus changes are reported through setFieldFocus, so the caller owns the focus flag. Clearing
 * the text also drops focus, and the search action clears focus before calling focusManager, which
 * is skipped when it is null.
 */
@Composable
fun SuggestionSearchTextField(
    clearFocus: () -> Unit,
    showEndIcon: Boolean,
    focusManager: SoftwareKeyboardController?,
    searchText: String,
    clearTextField: () -> Unit,
    setFieldFocus: (Boolean) -> Unit,
    updateSearchText: (String) -> Unit,
    content: @Composable (Modifier) -> Unit = {},
) = SearchTextField(
    modifier = Modifier
        .padding(MaterialTheme.spacing.small)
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
    placeholder = stringResource(R.string.search),
    value = searchText,
    keyboardActions = KeyboardActions(
        onSearch = {
            clearFocus()
            focusManager?.hide()
        }
    ),
    content = content,
    onTextChanged = { text -> updateSearchText(text) }
)
