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
import app.faq.model.Faq
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import theme.AppTheme
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.frequently.asked.questions.ui.viewmodel.FAQInfoScreenViewModel
import work.connect.w.feature.common.locale.ui.getTranslation

@Composable
fun FAQInfoScreen(
    faqId: String,
    onBackClick: () -> Unit,
) {
    val viewModel = getViewModel<FAQInfoScreenViewModel> {
        parametersOf(
            faqId,
        )
    }

    val viewState = viewModel.state.collectAsState().value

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
    Scaffold(
        topBar = {
            FAQTopBar(title = faq.titleTranslations.getTranslation(), onBackClick = onBackClick)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.paletteColor11)
                    .padding(AppTheme.spacing.medium)
                    .verticalScroll(
                        rememberScrollState()
                    ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = faq.titleTranslations.getTranslation(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
                )

                Text(
                    text = faq.descriptionTranslations.getTranslation(),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.body,
                )
            }
        },
    )
}

@Composable
private fun FAQTopBar(title: String, onBackClick: () -> Unit) {

    val bg = MaterialTheme.colors.primary
    val fg = MaterialTheme.colors.onPrimary

    SimpleToolBar(
        backGroundColor = bg,
        foreGroundColor = fg,
        middleTitle = title,
        leftHandSideSlot = { _, modifier ->
            BackButton(
                modifier = modifier,
                onClick = onBackClick,
            )
        },
        visibleDivider = true,
    )
}
