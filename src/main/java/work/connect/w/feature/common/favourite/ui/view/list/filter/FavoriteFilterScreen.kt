/*
 * Shows the favourites filter as a dialog whose state lives in FavoriteFilterDialogViewModel,
 * obtained from Koin. The screen collects the search query and the sorted filter list, and seeds
 * the filter list when it enters composition. Searches and selections go back to the view model.
 * Dismissing the dialog and pressing the apply button both call onApply, so closing it counts as
 * applying. favoritesAmount is shown as given under the title.
 */
package work.connect.w.feature.common.favourite.ui.view.list.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.favourite2.MessageBanner
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

/**
 * Filter dialog of the favourites list: a search field over the filter names, one selectable row
 * per filter and an apply button. The view model is the same FavoriteFilterDialogViewModel the
 * list screen hands to its own view model, so the selection reaches the list.
 */
@Composable
fun FavoriteFilterScreen(
    favoritesAmount: String,
    onApply: () -> Unit,
) {
    val viewModel = koinViewModel<FavoriteFilterDialogViewModel>()
    val searchQuery by viewModel.searchQueryFlow.collectAsState()
    // Collected as state, so the rows below re-render whenever the view model emits a new sorted
    // list, for example after a search or a selection.
    val filters by viewModel.sortedFiltersList.collectAsState()

    // Labels are resolved here in composition because stringResource is composable and cannot run
    // inside the LaunchedEffect coroutine below.
    val byCategory = stringResource(R.string.favorite_filter_by_category)
    val byRating = stringResource(R.string.favorite_filter_by_rating)
    val byPopularity = stringResource(R.string.favorite_filter_by_popularity)
    // The full list starts selected, as the view model's initial filter is the full-list banner.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recompositions do not repeat this call. It runs again only when the
        // screen leaves and re-enters composition. Each banner gets a string resource id, a flag
        // (true only for the full-list entry) and, for the three sort entries, the label resolved
        // above.
        viewModel.setFiltersList(
            listOf(
                MessageBanner.TextBanner(R.string.full_favorite_list, true),
                MessageBanner.WarningBanner(R.string.favorite_filter_by_category, false, byCategory),
                MessageBanner.InfoBanner(R.string.favorite_filter_by_rating, false, byRating),
                MessageBanner.ErrorBanner(R.string.favorite_filter_by_popularity, false, byPopularity),
            )
        )
    }

    // Back presses and outside taps are routed to onApply, the same as the apply button.
    Dialog(onDismissRequest = onApply) {
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colors.background)
                .padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.filter),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = favoritesAmount,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
            // The view model owns the text: each keystroke goes to searchBySearchQuery and the
            // field shows searchQueryFlow. The trailing button clears the query by searching with
            // an empty string.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { viewModel.searchBySearchQuery(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = ComposableSingletonsFavoriteFilterScreenKt.`lambda-1`,
                trailingIcon = {
                    IconButton(onClick = { viewModel.searchBySearchQuery("") }) {
                        ComposableSingletonsFavoriteFilterScreenKt.`lambda-2`()
                    }
                }
            )
            // One row per filter, in the order the view model sorted them. Tapping the row and
            // tapping its radio button both call setSelectedFilter.
            filters.forEach { filter ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.setSelectedFilter(filter) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The view model marks the selected filter through its dismissible flag.
                    RadioButton(selected = filter.dismissible, onClick = { viewModel.setSelectedFilter(filter) })
                    // The row label is resolved from filter.type as a string resource id, not from
                    // the label string passed when seeding.
                    Text(text = stringResource(filter.type), style = MaterialTheme.typography.body1)
                }
            }
            // Nothing is passed back on apply; the selection already lives in the view model.
            ButtonWithText(
                text = stringResource(R.string.accept_filter),
                modifier = Modifier.fillMaxWidth(),
                onClick = onApply
            )
        }
    }
}
