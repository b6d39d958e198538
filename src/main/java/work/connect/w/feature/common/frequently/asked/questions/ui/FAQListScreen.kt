/*
 * Displays FAQ entries from a Koin-provided view model as a scrollable list of buttons, where
 * tapping one passes that entry's id to a navigation callback. FAQListScreen collects the view
 * model's state and hands it to AnimatedViewStateEmptyContent with two lambdas. Both lambdas build
 * the same FAQListScaffold, which holds a top bar with a back button and the FAQList body. FAQList
 * renders one FAQListItem per entry, or a single placeholder item when the list is empty.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.faq.model.FAQ as Faq
import app.theme.ColorPalette
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel.FAQListScreenViewModel
import work.connect.w.feature.common.locale.ui.text
import androidx.compose.material.ButtonDefaults

@Composable
fun FAQListScreen(
    onBackClick: () -> Unit,
    openFAQInfoScreen: (faqId: String) -> Unit,
) {

    val viewModel = koinViewModel<FAQListScreenViewModel>()
    // Reading `.value` from collectAsState subscribes this composable, so each new state emission
    // triggers a recomposition with the latest view state.
    val viewState = viewModel.state.collectAsState().value

    // Both branches build the same scaffold, so the toolbar and back button stay on screen with no
    // data; the empty branch passes an empty list so FAQList takes its placeholder path.
    AnimatedViewStateEmptyContent(
        viewState = viewState,
        content = { faqList ->
            FAQListScaffold(faqList, onBackClick, openFAQInfoScreen)
        },
        emptyContent = {
            FAQListScaffold(listOf(), onBackClick, openFAQInfoScreen)
        }
    )
}

@Composable
fun FAQListScaffold(
    faqList: List<Faq>,
    onBackClick: () -> Unit,
    openFAQInfoScreen: (faqId: String) -> Unit,
) {
    Scaffold(
        topBar = { FAQListTopBar(onBackClick) },
        content = { FAQList(faqList, openFAQInfoScreen) }
    )
}

@Composable
fun FAQListTopBar(onBackClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(id = R.string.faq_list_title),
        leadingContent = { _, modifier ->
            BackButton(modifier, onClick = onBackClick)
        },
        contentColor = MaterialTheme.colors.onPrimary,
        backgroundColor = MaterialTheme.colors.primary
    )
}

@Composable
fun FAQList(
    faqList: List<Faq>,
    openFAQInfoScreen: (faqId: String) -> Unit,
) {
    // Medium spacing pads the edge of the whole list, while small spacing separates neighbouring
    // items.
    val spacing = MaterialTheme.spacing.medium
    // Background comes before padding in the modifier chain, so the colour also fills the padded
    // margin around the items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.paletteColor11)
            .padding(spacing),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        if (faqList.isEmpty()) {
            // Inside the empty branch, `faqEmptyListItem` is invoked so this item shows the empty-list
            // placeholder on the padded background.
            item { faqEmptyListItem() }
        } else {
            // Items are addressed by position with no stable key, so index `it` always runs from 0
            // to size - 1.
            items(faqList.size) {
                FAQListItem(faqList[it], openFAQInfoScreen)
            }
        }
    }
}

@Composable
fun FAQListItem(
    faq: Faq,
    openFAQInfoScreen: (faqId: String) -> Unit,
) {
    // The click sends only the entry's id upward, so the callback's receiver must look up the rest
    // of the entry from that id.
    ButtonWithText(
        text = text(faq.titleTranslations),
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
        border = BorderStroke(
            width = 1.dp,
            color = ColorPalette.paletteColor14,
        ),
        iconResId = R.drawable.ic_arrow_right,
        contentDescription = "",
        elevation = ButtonDefaults.elevation(5.dp),
        onClick = {
            openFAQInfoScreen.invoke(faq.id)
        }
    )
}
