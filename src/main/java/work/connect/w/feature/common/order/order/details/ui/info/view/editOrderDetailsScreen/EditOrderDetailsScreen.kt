/*
 * Renders a screen for editing an existing order's attached images and its comment, then saving
 * it. EditOrderDetailsScreen gets a Koin view model built from the order id and status, passes it
 * to ScreenContent, and hands the view model's navigation stream to the shared navigation handler.
 * ScreenContent renders the form according to the view model's view state, while HandleViewEffect
 * turns one-shot effects into dialogs and pickers. Each shown effect calls clearViewEffect at some
 * point, which returns the stream to ClearViewEffect. The form state lives in the view model's
 * orderForm: composables read its flows and write through its setters, and Save calls updateOrder.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import android.icu.util.Calendar
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import order.model.AttachedImage as ImageItem
import order.model.OrderState as OrderForm
import app.navigation2.NavFlowNavigator
import app.theme.ColorPalette.paletteColor15 as SubtitleTextColor
import app.theme.ColorPalette.paletteColor13 as TitleDividerColor
import modifiers.dialogSurface as toolbarBackground
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.navigation.handleFeatureNavigation as handleNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.DatePicker
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.picker.image.handlePhotoLauncher as LaunchImagePicker
import work.connect.w.feature.common.common_ui.widget.picker.image.LaunchImagePicker as OpenImagePicker
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen.EditOrderDetailsViewModel.ViewEffect
import work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image.AttachImageSectionRow
import feature.common.image.slider.ui.PhotoDialog
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun EditOrderDetailsScreen(
    featureNavigator: NavFlowNavigator,
    orderId: String,
    orderStatus: String
) {
    // The parameters lambda is remembered with orderId and orderStatus as keys, so it is rebuilt
    // only when one of them changes; Koin passes the two values in that order when it creates the
    // view model.
    val viewModel: EditOrderDetailsViewModel = koinViewModel(
        parameters = remember(orderId, orderStatus) { { parametersOf(orderId, orderStatus) } }
    )
    ScreenContent(
        viewModel = viewModel,
        featureNavigator = featureNavigator
    )
    handleNavigation(featureNavigator, viewModel.navigation)
}

@Composable
fun HandleViewEffect(
    viewEffect: Flow<ViewEffect>,
    viewModel: EditOrderDetailsViewModel
) {
    // Collected as state, so an effect stays on screen until clearViewEffect replaces it. The
    // initial ClearViewEffect means nothing is shown before the first emission.
    val effect by viewEffect.collectAsState(initial = ViewEffect.ClearViewEffect)
    // The launcher is registered on every composition, so it already exists when an AddImage
    // effect asks to open it. Its result (stream, extension, dir) goes straight to attachImage.
    val launcher = LaunchImagePicker {
            stream, extension, dir ->
        viewModel.attachImage(stream, extension, dir)
    }
    when (effect) {
        is ViewEffect.ShowError -> {
            // A null message falls back to the generic error string. The dialog stays open until
            // it is dismissed.
            ErrorDialogWindow(
                title = (effect as ViewEffect.ShowError).message ?: stringResource(R.string.error),
                onDismissClick = { viewModel.clearViewEffect() }
            )
        }

        is ViewEffect.AddImage -> {
            // The effect is cleared right after the picker opens, so a recomposition cannot open
            // it again. Picked images come back through the launcher's callback, not through this
            // branch.
            OpenImagePicker(launcher)
            viewModel.clearViewEffect()
        }

        is ViewEffect.OpenDatePicker -> {
            // The effect is cleared before the picker is built, so it is requested only once. The
            // range runs from the current moment to the same moment two years later; for example,
            // a 10 March start allows dates up to 10 March two years on.
            viewModel.clearViewEffect()
            val min = Calendar.getInstance()
            val max = Calendar.getInstance()
            max.add(Calendar.YEAR, 2)

            DatePicker(
                minDate = min,
                maxDate = max,
                onDateChanged = { date ->
                    viewModel.orderForm.setDate(date)
                }
            )
        }

        is ViewEffect.OpenImage -> {
            // An explicit cast is needed because effect is a delegated property, and Kotlin cannot
            // smart-cast it.
            val e = effect as ViewEffect.OpenImage
            PhotoDialog(
                index = e.index,
                imageList = e.images,
                onCloseDialog = {
                    viewModel.clearViewEffect()
                },
                onImageClick = { selected ->
                    val toRemove = viewModel.orderForm.attachedImages.value.value.find {
                        // Clicking an image in the dialog removes it from the form. Remote and
                        // local items are matched by their ImageVO, and NoImage never matches.
                        // find returns the first match, so with duplicate ImageVOs only one is
                        // removed. With no match nothing is removed, but the effect is still
                        // cleared.
                        when (it) {
                            is ImageItem.RemoteImage -> it.image == selected
                            ImageItem.NoImage -> false
                            is ImageItem.LocalImage -> it.image == selected
                        }
                    }
                    if (toRemove != null) {
                        viewModel.removeImage(toRemove)
                    }
                    viewModel.clearViewEffect()
                }
            )
        }

        // The dialog stays until it is closed, and closing it clears the effect.
        ViewEffect.ImageNotFound -> {
            ImageIsToLargeDialog(
                onCloseDialog = {
                    viewModel.clearViewEffect()
                }
            )
        }

        // Nothing is drawn for the cleared state, and the else branch does the same for any other
        // effect type.
        ViewEffect.ClearViewEffect -> Unit

        else -> Unit
    }
}

@Composable
private fun ScreenContent(
    viewModel: EditOrderDetailsViewModel,
    featureNavigator: NavFlowNavigator
) {
    // The view state decides whether the form or the error screen is shown.
    val viewState by viewModel.viewState.collectAsState()

    // HandleViewEffect is composed outside AnimatedViewStateContent, so effects show up in every
    // view state.
    HandleViewEffect(
        viewEffect = viewModel.viewEffect,
        viewModel = viewModel
    )

    // In the error state, the back button pops the navigation back stack instead of retrying.
    AnimatedViewStateContent(
        modifier = Modifier.fillMaxSize(),
        viewState = viewState,
        content = {
            ColoredStatusBar(
                color = MaterialTheme.colors.primary,
                content = {
                    EditOrderInfoCard(
                        viewModel = viewModel,
                        navigation = featureNavigator
                    )
                }
            )
        },
        errorContent = {
            ErrorScreen(
                errorInfo = it,
                onBackClickListener = { featureNavigator.navController.popBackStack() }
            )
        }
    )
}

@Composable
private fun EditOrderInfoCard(
    viewModel: EditOrderDetailsViewModel,
    navigation: NavFlowNavigator
) {
    Card(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.medium)
            .padding(
                top = MaterialTheme.spacing.medium,
                bottom = MaterialTheme.spacing.large
            )
            .clip(MaterialTheme.shapes.small),
        shape = MaterialTheme.shapes.small,
        backgroundColor = MaterialTheme.colors.primary
    ) {
        // The scroll state is remembered, so the scroll position survives recomposition.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Toolbar(onBack = { navigation.navController.popBackStack() })
            // Delete removes an image at once. The add tile calls onAddImage, and tapping an image
            // calls openImage with its ImageVO.
            AttachImage(
                orderForm = viewModel.orderForm,
                onDelete = {
                    viewModel.removeImage(it)
                },
                onChange = {
                    viewModel.onAddImage()
                },
                onImageSelected = {
                    viewModel.openImage(it)
                }
            )
            EditOrderComment(orderForm = viewModel.orderForm)
            // Save sends the current form to updateOrder. Its outcome is not handled here.
            ButtonWithText(
                text = stringResource(R.string.save),
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.spacing.medium),
                onClick = { viewModel.updateOrder() }
            )
        }
    }
}

@Composable
private fun ColumnScope.AttachImage(
    orderForm: OrderForm,
    onDelete: (ImageItem) -> Unit,
    onChange: () -> Unit,
    onImageSelected: (ImageVO) -> Unit
) {
    BigTitle(title = R.string.add_image_title)
    // Reads the current image list and recomposes when the flow emits a new one.
    val l = orderForm.attachedImages.value.collectAsState().value
    // The wrapper is rebuilt only when onImageSelected changes identity.
    val onSelect = remember(onImageSelected) {
        { image: ImageVO -> onImageSelected(image) }
    }
    // The arguments are positional: the list, then the select, delete and change callbacks.
    AttachImageSectionRow(
        l,
        onSelect,
        onDelete,
        onChange
    )
}

/**
 * Draws a section heading with a thin divider under it. The caller's modifier applies only to the
 * Text, not to the divider.
 */
@Composable
private fun BigTitle(@StringRes title: Int, modifier: Modifier = Modifier) {
    Column {
        Text(
            modifier = modifier.padding(
                top = MaterialTheme.spacing.large,
                bottom = MaterialTheme.spacing.medium
            ),
            text = stringResource(title),
            style = MaterialTheme.typography.h4
        )
        ToolbarDivider(color = TitleDividerColor, thickness = 1.dp)
    }

}

/**
 * The header block: a back button, the screen title, a subtitle and a divider, centred
 * horizontally over the toolbar background.
 */
@Composable
private fun Toolbar(
    onBack: () -> Unit
) {
    Column(
        modifier = MaterialTheme.toolbarBackground(Modifier.fillMaxWidth()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SimpleToolBar(
            title = stringResource(id = R.string.settings_customer_order),
            leadingContent = { _, _ ->
                IconButton(onClick = onBack) {
                    // The icon has a null contentDescription, so accessibility services get no
                    // label for the back button.
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        )
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(bottom = MaterialTheme.spacing.small),
            text = stringResource(id = R.string.write_all_details),
            color = SubtitleTextColor,
            style = MaterialTheme.typography.body1
        )

        // Uses the divider's default styling, unlike the 1.dp TitleDividerColor divider under
        // section titles.
        ToolbarDivider()
    }
}

/** The comment for the specialist (the form's description), edited as the create flow's last step edits it. */
@Composable
private fun ColumnScope.EditOrderComment(orderForm: OrderForm) {
    BigTitle(title = R.string.leave_a_comment)
    // The field shows description.stateFlow, and every edit goes back through setDescription, so
    // the form in the view model holds the text that updateOrder sends.
    ValidationFieldWidget(
        field = FieldState(
            fieldState = orderForm.description.stateFlow,
            primaryHint = stringResource(R.string.your_message_primary_hint),
            internalHint = stringResource(R.string.write_a_comment_for_specialist_hint),
            onTextChanged = { orderForm.setDescription(it) },
        ),
        modifier = Modifier.fillMaxWidth(),
    )
}
