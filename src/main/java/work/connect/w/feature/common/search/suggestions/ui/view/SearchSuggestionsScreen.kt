/*
 * Renders a tappable list of search suggestions that slides open and closed with visible.
 * AnimatedViewStateEmptyContent is given viewState to decide what it shows. The rows come only
 * from suggestionList, and viewState's ProfileDetails items are not read here. Tapping a row
 * clears focus, then passes the row's text to setSelectedSuggestion.
 */
package work.connect.w.feature.common.search.suggestions.ui.view

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.material.MaterialTheme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.result.ViewState
import app.selection.TranslatableTitle as ProfileDetails
import app.theme.ColorPalette
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent

@Composable
fun SearchSuggestionsScreen(
    visible: Boolean,
    suggestionList: List<String>,
    viewState: ViewState<List<ProfileDetails>>,
    clearFocus: () -> Unit,
    setSelectedSuggestion: (String) -> Unit,
) {
    // Expands vertically when visible turns true and shrinks when it turns false; the content
    // leaves composition once the exit animation ends.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        AnimatedViewStateEmptyContent(
            viewState = viewState,
            modifier = Modifier.fillMaxWidth(),
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ColorPalette.paletteColor11),
            ) {
                // Rows are addressed by position only, so an empty suggestionList gives an empty
                // column even when viewState has content.
                items(count = suggestionList.size) { index ->
                    val suggestion = suggestionList[index]
                    // The click lambda is remembered per clearFocus, setSelectedSuggestion and
                    // suggestion, so it is rebuilt only when one of them changes, and focus is
                    // always cleared before the selection callback runs.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                onClick = remember(clearFocus, setSelectedSuggestion, suggestion) {
                                    { clearFocus.invoke(); setSelectedSuggestion(suggestion) }
                                },
                            )
                            .padding(MaterialTheme.spacing.medium),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        Text(text = suggestion, color = Color.Black)
                    }
                }
            }
        }
    }
}
