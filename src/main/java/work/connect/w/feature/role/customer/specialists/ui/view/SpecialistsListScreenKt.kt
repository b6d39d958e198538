/*
 * Shows a paged list of specialists for one category, with a header that reports how many were
 * found and an optional message button on each item. SpecialistsListScreen gets a view model built
 * for the given categoryId and renders it through SpecialistsScreen, SpecialistsListContent and
 * SpecialistsList. Beside the content it wires the view model's navigation events and one-off view
 * effects. HandleViewEffect reacts to the current effect with a toast, a dialog or a caller
 * callback, then resets it through clearViewEffect. The message button is shown only when the
 * caller supplies onQuestionnaireClick and the view model's chatEnabled is true.
 */
package work.connect.w.feature.role.customer.specialists.ui.view

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.StateFlow
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import specialist.Specialist
import work.connect.w.R
import work.connect.w.core.base.navigation.handleNavigation
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.chats.chat.ui.view.select_order.SelectOrderForChatDialog
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.list.pagination.ui.PagingLazyColumn
import work.connect.w.feature.role.customer.specialists.ui.view.viewmodel.SpecialistsScreenViewModel
import work.connect.w.feature.role.customer.specialists.ui.view.viewmodel.SpecialistsScreenViewModel.ViewEffect

@Composable
fun SpecialistsListScreen(
    navController: NavFlowNavigator,
    categoryId: String,
    onBackClick: () -> Unit,
    createNewOrder: () -> Unit,
    goToUserQuestionnaire: (String) -> Unit,
    onQuestionnaireClick: ((String) -> Unit)? = null,
) {
    // The categoryId is handed to the view model as a Koin parameter, and the instance is kept by
    // the surrounding ViewModel owner across recompositions.
    val viewModel: SpecialistsScreenViewModel = koinViewModel { parametersOf(categoryId) }

    SpecialistsScreen(
        viewModel = viewModel,
        // Starting a chat is offered only when a message handler is supplied
        onQuestionnaireClick = if (onQuestionnaireClick != null) viewModel::startChatFromSpecialistsList else null,
        onBackClick = onBackClick,
        goToUserQuestionnaire = goToUserQuestionnaire,
    )
    // Passes the view model's navigation events to the plain controller held by the navigator.
    handleNavigation(navController.navController, viewModel.navigationFlow)
    // This gets the caller's own handler, while the list got the view model's method reference. So
    // a message click first goes to startChatFromSpecialistsList, and the caller's handler runs
    // only when a later ShowMessage effect arrives.
    HandleViewEffect(
        onShowMessage = onQuestionnaireClick,
        createNewOrder = createNewOrder,
        viewModel = viewModel,
        viewEffect = viewModel.viewEffect,
    )
}

@Composable
fun SpecialistsScreen(
    viewModel: SpecialistsScreenViewModel,
    onQuestionnaireClick: ((String) -> Unit)?,
    onBackClick: () -> Unit,
    goToUserQuestionnaire: (String) -> Unit,
) {
    SpecialistsListContent(
        viewModel = viewModel,
        goToUserQuestionnaire = goToUserQuestionnaire,
        onSendMessageClick = onQuestionnaireClick,
        onBackClick = onBackClick,
    )
}

@Composable
fun HandleViewEffect(
    onShowMessage: ((String) -> Unit)?,
    createNewOrder: () -> Unit,
    viewModel: SpecialistsScreenViewModel,
    viewEffect: StateFlow<ViewEffect>,
) {
    // The effect sits in a StateFlow, so it stays set until cleared. Each handled branch below
    // calls clearViewEffect so its toast or callback does not run again on the next recomposition.
    val effect by viewEffect.collectAsState()
    when (val currentEffect = effect) {
        is ViewEffect.ShowMessage -> {
            onShowMessage?.invoke(currentEffect.message)
            viewModel.clearViewEffect()
        }
        ViewEffect.Idle -> Unit
        ViewEffect.ChatAlreadyExists -> {
            // LocalContext and stringResource are composable reads, so the toast is built here in
            // the composition and not in a callback.
            Toast.makeText(LocalContext.current, stringResource(R.string.chat_already_exist), Toast.LENGTH_SHORT).show()
            viewModel.clearViewEffect()
        }

        ViewEffect.LoadError -> {
            Toast.makeText(LocalContext.current, stringResource(R.string.error), Toast.LENGTH_SHORT).show()
            viewModel.clearViewEffect()

        }

        is ViewEffect.OpenChat -> {
            // The dialog stays on screen as long as the effect is OpenChat. Dismissing it clears
            // the effect. Confirming passes the dialog's chosen value, together with the stored
            // interlocutor, to startChatWithInterlocutor and then clears the effect.
            SelectOrderForChatDialog(
                onDismissRequest = { viewModel.clearViewEffect() },
                confirm = {
                    viewModel.startChatWithInterlocutor(currentEffect.interlocutor, it)
                    viewModel.clearViewEffect()
                },
                createNewOrder = createNewOrder,
            )
        }
    }
}

@Composable
fun SpecialistsListContent(
    viewModel: SpecialistsScreenViewModel,
    goToUserQuestionnaire: (String) -> Unit,
    onSendMessageClick: ((String) -> Unit)?,
    onBackClick: () -> Unit,
) {
    // Scoping to the view model lets itemsInTotal, pagingData and chatEnabled be used without
    // qualification.
    with(viewModel) {
        ColoredStatusBar(MaterialTheme.colors.primary) { paddings ->
            Scaffold(
                modifier = Modifier.padding(paddings),
                topBar = {
                    ScreenHeader(onBackClick = onBackClick, specialistListSize = itemsInTotal)
                },
            ) {
                // Paging data is collected inside the Scaffold content, so only this list area
                // recomposes as pages load.
                val pager = pagingData.collectAsLazyPagingItems()
                val isSendMessageButtonEnabled by chatEnabled.collectAsState()

                SpecialistsList(
                    specialistList = pager,
                    goToUserQuestionnaire = goToUserQuestionnaire,
                    onSendMessageClick = if (isSendMessageButtonEnabled) {
                        onSendMessageClick
                    } else {
                        null
                    },
                )
            }
        }
    }
}

@Composable
fun SpecialistsList(
    specialistList: LazyPagingItems<Specialist>,
    goToUserQuestionnaire: (String) -> Unit,
    onSendMessageClick: ((String) -> Unit)?,
) {
    // The item lambda runs for each loaded specialist and builds that specialist's actions.
    PagingLazyColumn(
        pagingList = specialistList,
        modifier = Modifier
            .background(color = ColorPalette.paletteColor11)
            .fillMaxSize(),
        contentPadding = PaddingValues(MaterialTheme.spacing.normalSpacing),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.normalSpacing),
    ) { specialist ->
        SpecialistsListContent(
            specialistItem = specialist,
            goToUserQuestionnaire = { goToUserQuestionnaire(specialist.id) },
            goToDordeRa = if (onSendMessageClick == null) {
                null
            } else {
                { onSendMessageClick(specialist.id) }
            },
        )
    }
}

@Composable
fun ScreenHeader(
    onBackClick: () -> Unit,
    specialistListSize: StateFlow<Int>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(
                ColorPalette.paletteColor13,
            ),
    ) {
        // Overlaying both children in a full-width Box keeps the title centred on the screen
        // however wide the back button is.
        Box(modifier = Modifier.fillMaxWidth()) {
            BackButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = onBackClick,
            )

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.specialists),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
        }

        // This uses the Flow overload with 0 as the starting value. The first frame therefore
        // shows the no-results text until the flow's current count arrives.
        val specialistCount by specialistListSize.collectAsState(0)
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = if (specialistCount == 0) {
                stringResource(R.string.no_results_found)
            } else {
                stringResource(R.string.found_specialists, specialistCount)
            },
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )

        val spacing = LocalSpacing.current
        Spacer(modifier = Modifier.height(spacing.smallSpacing))

        // The spacer and the divider's top padding together set the gap between the count text and
        // the divider.
        ToolbarDivider(
            modifier = Modifier.padding(top = spacing.halfNormalSpacing),
        )
    }
}
