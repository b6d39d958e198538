/*
 * Shows a single FAQ entry on its own screen. The entry point gets a view model built for the
 * given id, observes its state, and passes the loaded FAQ to a scaffold holding a toolbar and a
 * scrollable body. The title is shown twice, in the toolbar and centered above the description,
 * and both are resolved from the FAQ's translations through text(). Going back is left to the
 * caller's callback.
 */
package work.connect.w.feature.common.frequently.asked.questions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.faq.model.FAQ as Faq
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel.FAQInfoScreenViewModel
import work.connect.w.feature.common.locale.ui.text

@Composable
fun FAQInfoScreen(
    faqId: String,
    onBackClick: () -> Unit,
) {
    // The id reaches the view model as a Koin construction parameter, so it is only read when the
    // instance is created.
    val viewModel = koinViewModel<FAQInfoScreenViewModel> {
        parametersOf(
            faqId,
        )
    }

    // Reading the collected state here makes this composable recompose on every new state
    // emission.
    val viewState = viewModel.state.collectAsState().value

    // The content lambda receives the FAQ taken from the view state, and only that value is used
    // to build the screen.
    AnimatedViewStateContent(
        viewState = viewState,
    ) { faq ->
        FAQScaffold(faq = faq, onBackClick = onBackClick)
    }
}

@Composable
private fun FAQScaffold(
    faq: Faq,
    onBackClick: () -> Unit,
) {
    // Modifier order in the body matters: background comes before padding so the color also fills
    // the padded edge. Padding comes before verticalScroll so the inset stays fixed while the text
    // scrolls inside it.
    Scaffold(
        topBar = {
            FAQTopBar(title = text(faq.titleTranslations), onBackClick = onBackClick)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.paletteColor11)
                    .padding(MaterialTheme.spacing.medium)
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = text(faq.titleTranslations),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                )

                Text(
                    text = text(faq.descriptionTranslations),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1,
                )
            }
        },
    )
}

@Composable
private fun FAQTopBar(title: String, onBackClick: () -> Unit) {

    // Taking colors from the theme keeps the toolbar in step with the primary color scheme.
    val bg = MaterialTheme.colors.primary
    val fg = MaterialTheme.colors.onPrimary

    // The modifier supplied by the toolbar is passed on to BackButton so the toolbar controls
    // where it is placed. The lambda's first argument is not used.
    SimpleToolBar(
        backgroundColor = bg,
        contentColor = fg,
        title = title,
        leadingContent = { _, modifier ->
            BackButton(
                modifier = modifier,
                onClick = onBackClick,
            )
        },
        showDivider = true,
    )
}
