/*
 * Builds a user's profile screen in Compose from a view model that Koin creates with the user id
 * and the order and task ids from the button config. The view model's outcome flow picks between
 * an error screen and the loaded profile. A loaded profile shows a collapsing header (avatar, name
 * with an optional popular tick, tabs) above a two-page pager whose pages come from the view
 * model's screen list. The header tabs and the pager share one pager state. A separate effect flow
 * can open a complaint dialog over the screen, and closing the dialog clears that effect.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewpager.TabRowOfViewPager
import work.connect.w.feature.common.common_ui.widget.viewpager.ViewPagerWithHeader
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data.TypeOfScreen
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.dialog.ComplaintDialog
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.feedback.Feedbacks
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.form.UserForm
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel.UserQuestionnaireViewModel
import support.model.QuestionnaireButtonConfig
import support.model.PersonalInformationConfig
import support.model.ServiceItem
import support.model.User as UserProfile
import app.theme.ColorPalette.paletteColor15
import app.theme.ColorPalette.paletteBlue as popularTickColor
import app.theme.ColorPalette.paletteColor11 as screenBackgroundColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height

/**
 * Entry point: the effect handler and the screen both receive the same view model, so the
 * complaint dialog and the profile content read and change one shared state.
 */
@Composable
internal fun UserQuestionnaire(
    userId: String,
    deepLink: String,
    buttonConfig: QuestionnaireButtonConfig = QuestionnaireButtonConfig.Default,
    onBackClick: () -> Unit
) {
    // The parameters are remembered so the view model only changes with the user or the button config.
    val viewModel = koinViewModel<UserQuestionnaireViewModel>(
        parameters = remember(userId, buttonConfig) {
            {
                // Koin passes these by position, so the order user id, order id, task id
                // must match the order the view model asks for its parameters.
                parametersOf(
                    userId,
                    buttonConfig.feedback.orderId,
                    buttonConfig.feedback.taskId
                )
            }
        }
    )

    HandleViewEffect(viewEffect = viewModel.viewEffect, viewModel = viewModel)

    UserQuestionnaireScreen(
        viewModel = viewModel,
        buttonConfig = buttonConfig,
        deepLink = deepLink,
        onBackClick = onBackClick
    )
}

/**
 * The effect is read from a StateFlow, so the complaint dialog stays composed for as long as the
 * current value is ShowComplaintDialog. Closing it calls clearViewEffect through the onBackClick
 * alias at the end of the file.
 */
@Composable
fun HandleViewEffect(
    viewEffect: StateFlow<UserQuestionnaireViewModel.ViewEffect>,
    viewModel: UserQuestionnaireViewModel
) {
    // The effect's text field is passed on as the dialog's specialist id, and OtherViewEffect
    // draws nothing.
    when (val effect = viewEffect.collectAsState().value) {
        is UserQuestionnaireViewModel.ViewEffect.ShowComplaintDialog -> ComplaintDialog(
            specialistId = effect.text,
            onCloseDialog = { viewModel.onBackClick() }
        )

        is UserQuestionnaireViewModel.ViewEffect.OtherViewEffect -> Unit
    }
}

/**
 * Only the loaded state reaches the Scaffold and its toolbar. The error screen's back action goes
 * straight to the caller's onBackClick, not to the view model.
 */
@Composable
fun UserQuestionnaireScreen(
    viewModel: UserQuestionnaireViewModel,
    buttonConfig: QuestionnaireButtonConfig,
    deepLink: String,
    onBackClick: () -> Unit,
) {
    val viewState by viewModel.viewState.collectAsState()
    AnimatedViewStateContent(
        viewState = viewState,
        errorContent = { errorInfo ->
            ErrorScreen(
                errorInfo = errorInfo,
                onBackClickListener = onBackClick
            )
        },
        content = { specialist ->
            Scaffold(
                topBar = { toolbar(onBackClick = onBackClick) },
                backgroundColor = screenBackgroundColor
            ) {
                content(specialist, buttonConfig, deepLink, viewModel)
            }
        }
    )
}

/**
 * Collects the view model flows that the pages and header need, then hands them to a pager whose
 * pages and header read the same values on each recomposition.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun content(
    user: UserProfile,
    buttonConfig: QuestionnaireButtonConfig,
    deepLink: String,
    viewModel: UserQuestionnaireViewModel
) {
    val typeOfScreen by viewModel.typeOfScreen.collectAsState()
    val personalInformationConfig by viewModel.personalInformationConfig.collectAsState()
    val contacts by viewModel.contacts.collectAsState()

    // One pager state is given to both the pager and the header tab row, so swiping a page and
    // choosing a tab move the same selection.
    val pagerState = rememberPagerState()
    // Reading currentPage here makes this function recompose on each page change, which passes the
    // new index to the tab row.
    val currentPage = pagerState.currentPage

    val role by viewModel.role.collectAsState()
    // The role picks the page title resource: for example, Customer gives estimate_specialist and
    // Specialist gives estimate_customer. Guest gives 0, which is still passed on as titleRes.
    val title = when (role) {
        UserRoleEntity.Customer -> R.string.estimate_specialist
        UserRoleEntity.Specialist -> R.string.estimate_customer
        UserRoleEntity.Guest -> 0
    }
    // The page count is fixed at 2 and each index looks up typeOfScreen[index], so the view
    // model's screen list needs at least two entries or the lookup throws
    // IndexOutOfBoundsException.
    ViewPagerWithHeader(
        count = 2,
        pagerState = pagerState,
        screenContent = { index ->
            screenContent(
                typeOfScreen = typeOfScreen[index],
                titleRes = title,
                deepLink = deepLink,
                user = user,
                complaintEnabled = buttonConfig.complaintEnabled,
                buttonConfig = buttonConfig,
                personalInformationConfig = personalInformationConfig,
                contacts = contacts.orEmpty(),
                openComplaintDialog = { viewModel.openComplaintDialog() },
                getSpecialist = { viewModel.getSpecialist() }
            )
        },
        headerContent = {
            headerContent(
                user = user,
                typeOfScreens = typeOfScreen,
                pagerState = pagerState,
                currentPage = currentPage
            )
        }
    )
}

/**
 * Maps each screen type to its page. Form gets the profile, configs, contacts and both callbacks,
 * while Feedbacks needs only the user.
 */
@Composable
fun screenContent(
    typeOfScreen: TypeOfScreen,
    titleRes: Int,
    deepLink: String,
    user: UserProfile,
    complaintEnabled: Boolean,
    buttonConfig: QuestionnaireButtonConfig,
    personalInformationConfig: PersonalInformationConfig,
    contacts: List<ServiceItem>,
    openComplaintDialog: () -> Unit,
    getSpecialist: () -> Unit
) {
    when (typeOfScreen) {
        TypeOfScreen.Form -> UserForm(
            user,
            titleRes,
            buttonConfig,
            personalInformationConfig,
            deepLink,
            complaintEnabled,
            contacts,
            getSpecialist,
            remember(openComplaintDialog) { { openComplaintDialog() } }
        )

        TypeOfScreen.Feedbacks -> Feedbacks(user)
    }
}

/**
 * Centres the full name in the row. A small spacer always follows the name, and the tick icon is
 * added only when the user's popular flag is set.
 */
@Composable
fun specialistFullName(
    user: UserProfile
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = user.fullName,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )
        Spacer(modifier = Modifier.padding(LocalSpacing.current.small))
        if (user.isPopular) {
            Icon(
                painter = painterResource(id = R.drawable.ic_popular_user_tick),
                contentDescription = stringResource(id = R.string.ic_popular_user_tick),
                tint = popularTickColor
            )
        }
    }
}

/**
 * The header's height comes from a dimension resource and it is painted with the theme surface
 * colour. The avatar, name, caption and spacers take their natural heights, spaced by the medium
 * spacing.
 */
@Composable
fun headerContent(
    user: UserProfile,
    typeOfScreens: List<TypeOfScreen>,
    pagerState: PagerState,
    currentPage: Int
) {
    Column(
        modifier = MaterialTheme.surfaceBackground(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.height_of_expandable_header))),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.medium))
        Image(
            imageVO = user.avatar,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(R.dimen.specialist_questionnaire_avatar_size))
                .clip(CircleShape)
        )
        specialistFullName(user = user)
        Text(
            text = stringResource(id = R.string.private_person),
            modifier = Modifier.fillMaxWidth(),
            color = paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        // weight(1f) gives the tab row whatever height is left in the fixed header after the items
        // above it and the divider below.
        TabRowOfViewPager(
            Modifier.weight(1f),
            currentPage,
            typeOfScreens,
            pagerState
        )
        Divider(color = paletteColor15, thickness = 0.5.dp)
    }
}

/**
 * The back button's lambda is remembered on onBackClick, so it keeps the same instance across
 * recompositions.
 */
@Composable
fun toolbar(onBackClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(id = R.string.profile),
        leadingContent = { _, _ ->
            BackButton(onClick = remember(onBackClick) { { onBackClick() } })
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary
    )
}

// The screen's names for what the view model exposes, and for the loaded user's fields.
private val UserQuestionnaireViewModel.viewState get() = userOutcome
private val UserQuestionnaireViewModel.typeOfScreen get() = screens
private val UserQuestionnaireViewModel.personalInformationConfig get() = personalInfoConfig
private val UserQuestionnaireViewModel.contacts get() = serviceItems
/**
 * getSpecialist is handed to the form page as its getSpecialist callback and runs getUserById.
 */
private fun UserQuestionnaireViewModel.getSpecialist() = getUserById()
/**
 * onBackClick is used only as the complaint dialog's close action, where it clears the pending
 * effect.
 */
private fun UserQuestionnaireViewModel.onBackClick() = clearViewEffect()
private val UserProfile.isPopular get() = popular
private val UserProfile.avatar get() = imageUrl

// The given modifier drawn over the theme's surface colour.
@Composable
private fun MaterialTheme.surfaceBackground(modifier: Modifier): Modifier = modifier.background(colors.surface)
