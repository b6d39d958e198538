package work.connect.w.feature.common.search.suggestions.ui.view.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.z0_2
import e0.i_2
import j1.i0
import t6.j_2
import w0.e_2
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import app.analytics.facebook.a0

/**
 * Focus changes are reported through setFieldFocus, so the caller owns the focus flag. Clearing
 * the text also drops focus, and the search action clears focus before calling focusManager, which
 * is skipped when it is null.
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
        .i0(j_2.spacing.fieldPadding)
        .onFocusChanged { focusState ->
            setFieldFocus(focusState.isFocused)
        },
    fieldIcon = { StartFieldIcon(clearFocus) },
    fieldEndIcon = {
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
    text = searchText,
    fieldActions = i_2(
        onSearch = {
            clearFocus()
            focusManager?.a()
        }
    ),
    content = content,
    updateSearchText = { text -> updateSearchText(text) }
)
