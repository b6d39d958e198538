/*
 * Builds a customer search screen: a column under a colored status bar holding a search header, a
 * suggestions list and then caller-supplied content. Four view-model values are read once per
 * composition and routed to the header and suggestions list. The current language is pushed to the
 * view model, and searches go to viewModel.search. The filter button runs its work in a coroutine
 * on the injected scope, acting on store.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import g0.c0_2

import j1.h0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mb.h

import t6.j_2
import t6.x0

import w0.a_2

import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.locale.ui.currentLanguage
import work.connect.w.feature.common.search.suggestions.ui.view.SearchSuggestionsScreen
import work.connect.w.feature.role.customer.search.by.service.ui.view.viewmodel.SpecialistByServiceViewModel

/**
 * Holds the view model, callbacks, scope and store so that invoke() can render the screen from
 * them.
 */
internal class SpecialistByFilterContentBody(
    private val viewModel: SpecialistByServiceViewModel,
    private val onBack: () -> Unit,
    private val flags: Int,
    private val content: @Composable () -> Unit,
    private val scope: CoroutineScope,
    private val store: c0_2,
) {
    @Composable
    operator fun invoke() {
        // The same language value is both the key given to x0 and the value forwarded inside its
        // block, so the view model receives the language this composition read.
        val currentLanguage = currentLanguage(j_2)

        x0(currentLanguage) {
            viewModel.updateLanguage(currentLanguage)
        }

        ColoredStatusBar(
            j_2.q().k()
        ) { statusBarPadding ->
            Column(
                modifier = Modifier.h0(statusBarPadding),
                verticalArrangement = Arrangement.d,
                horizontalAlignment = a_2.a_3.n,
            ) {
                // query feeds only the header, suggestions and state feed only the suggestions
                // list, and showSuggestions goes to both.
                val state by viewModel.viewState.h()
                val suggestions by viewModel.suggestions.h()
                val showSuggestions by viewModel.showSuggestions.h()
                val query by viewModel.query.h()

                // Both focus callbacks below do the same thing: they clear focus through this one
                // manager.
                val focusManager = LocalFocusManager.current

                searchHeader(
                    viewModel = viewModel,
                    query = query,
                    showSuggestions = showSuggestions,
                    focusManager = { focusManager.clearFocus() },
                    onFilterClicked = {
                        // Toggles the sheet: hides it when visible, shows it otherwise
                        scope.launch {
                            // The check and the chosen call run together inside the launched
                            // coroutine, so l() is read when that coroutine runs, not at click
                            // time.
                            if (store.l()) store.j() else store.m()
                        }
                    },
                    onBack = onBack,
                )

                SearchSuggestionsScreen(
                    showSuggestions = showSuggestions,
                    suggestions = suggestions,
                    viewState = state,

                    triggerSearchFocus = { focusManager.clearFocus() },
                    onSearch = { item ->
                        viewModel.search(item)
                    },
                )

                // The caller's content is drawn last, below the header and suggestions.
                content.invoke()
            }
        }
    }
}
