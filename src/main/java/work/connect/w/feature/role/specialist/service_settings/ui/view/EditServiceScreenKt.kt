/*
 * Builds the specialist's edit-service screen with Jetpack Compose. EditServiceScreen gets an
 * EditServiceScreenViewModel from Koin, passes it to ScreenContent and links the view model's
 * navController to the feature navigator. ScreenContent collects the view state and always draws
 * the same form. HandleViewEffect turns one-shot effects from the view model into dialogs or the
 * image picker, and clears each effect when it is done. The form card reads its fields from
 * viewModel.serviceState, and every edit goes back through a matching view model update method, so
 * the view model owns all form data.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import feature.common.image.slider.ui.PhotoDialog
import order.model.AttachedImage
import kotlinx.coroutines.flow.Flow
import modifiers.dialogSurface as toolbarModifier
import app.navigation2.NavFlowNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.day.data.toDayName
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.ValidationFieldData
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.picker.image.LaunchImagePicker
import work.connect.w.feature.common.common_ui.widget.picker.image.handlePhotoLauncher as rememberPhotoLauncher
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image.AttachImageSectionRow
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderAddressContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderDescriptionContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price.OrderPriceContent
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.ServiceState
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.workingHoursByDay
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.EditServiceScreenViewModel
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.SpecialistServiceBaseViewModel.ViewEffect
import app.theme.ColorPalette

/**
 * Draws a section heading from a string resource, with large top and medium bottom spacing,
 * followed by a 1dp divider. The caller's modifier applies only to the Text, not to the divider.
 */
@Composable
fun BigTitle(@StringRes title: Int, modifier: Modifier = Modifier) {
    Column {
        Text(
            text = stringResource(id = title),
            modifier = modifier.padding(
                top = MaterialTheme.spacing.large,
                bottom = MaterialTheme.spacing.medium
            ),
            style = MaterialTheme.typography.h3
        )
        ToolbarDivider(color = ColorPalette.paletteColor13, thickness = 1.dp)
    }
}

@Composable
fun EditServiceScreen(
    title: String? = null,
    subtitle: String? = null,
    featureNavigator: NavFlowNavigator,
    onBackClick: () -> Unit,
) {
    // parametersOf sends subtitle first and title second. Both are String?, so the compiler would
    // not catch a swap, and the view model's Koin definition must read them in this same order.
    val viewModel: EditServiceScreenViewModel = koinViewModel(parameters = { parametersOf(subtitle, title) })

    ScreenContent(viewModel, onBackClick)
    // Connects the view model's navController to the outer navigator, so the view model can
    // trigger navigation without knowing about the host.
    featureNavigator.handleFeatureNavigation(navController = viewModel.navController)
}

@Composable
fun HandleViewEffect(
    viewEffect: Flow<ViewEffect>,
    viewModel: EditServiceScreenViewModel
) {
    // The initial ClearViewEffect falls into the else branch below, so nothing is shown until the
    // flow emits a real effect.
    val effect by viewEffect.collectAsState(initial = ViewEffect.ClearViewEffect)
    // The photo launcher is created before the when, so this call happens in every composition,
    // whatever effect is active. The stream, extension and dir it returns go straight to
    // uploadImage.
    val photoPicker = rememberPhotoLauncher { stream, extension, dir ->
        viewModel.uploadImage(stream, extension, dir)
    }

    when (effect) {
        is ViewEffect.Content -> {
            // effect is a delegated property, so Kotlin cannot smart-cast it and an explicit cast
            // is needed.
            val viewEffect = effect as ViewEffect.Content
            // The third argument closes the dialog by clearing the effect. The trailing lambda
            // gets the ImageVO to delete and looks up the AttachedImage that wraps it. If none
            // matches, nothing is removed, but the effect is still cleared.
            PhotoDialog(viewEffect.images, viewEffect.selected, { viewModel.clearEffect() }) {
                // The match uses equality on vo, and only the first match is removed if several
                // images hold equal vo values.
                viewModel.serviceState.images.items.value.firstOrNull { image -> image.vo == it }
                    ?.let { viewModel.removeImage(it) }
                viewModel.clearEffect()
            }
        }

        is ViewEffect.ImageFileNotFoundEffect -> {
            // Dismissing the dialog only clears the effect; no image state is changed.
            ImageIsToLargeDialog(onDismiss = { viewModel.clearEffect() })
        }

        is ViewEffect.OpenTimePickerEffect -> {
            // The dialog is seeded from scheduleList's current value, so it opens with the days
            // that are already chosen.
            val value by viewModel.serviceState.scheduleList.collectAsState()
            // The flag is remembered only while this branch is in composition. Each new
            // OpenTimePickerEffect therefore starts with it set to true.
            val openPicker = remember { mutableStateOf(true) }

            // On dismiss the flag turns false, and the next recomposition takes the else branch.
            // That branch clears the effect, effect becomes ClearViewEffect, and this branch
            // leaves composition.
            if (openPicker.value) {
                // onDone only sends the chosen days to updateWorkingDays. Closing the dialog is
                // handled through onDismiss.
                ScheduleDialog(
                    workingDays = value,
                    onDismiss = { openPicker.value = false },
                    onDone = { viewModel.updateWorkingDays(it) }
                )
            } else {
                viewModel.clearEffect()
            }
        }

        is ViewEffect.Error -> {
            // If the effect's message is null, the generic error string resource is shown instead.
            ErrorDialog(
                (effect as ViewEffect.Error).message ?: stringResource(id = R.string.error),
                onDismissClick = { viewModel.clearEffect() }
            )
        }

        is ViewEffect.AddImageEffect -> {
            // Once the picker returns, the result reaches uploadImage through the photoPicker
            // lambda set up above.
            LaunchImagePicker(photoPicker)
            // The effect is cleared in the same composition, so the state goes back to
            // ClearViewEffect and this branch leaves composition after the picker request.
            viewModel.clearEffect()
        }

        else -> {}
    }
}

/**
 * Collects the view state and starts the effect handler alongside the content, so dialogs can show
 * over the form in any state.
 */
@Composable
fun ScreenContent(
    viewModel: EditServiceScreenViewModel,
    onBackClick: () -> Unit,
) {
    val state by viewModel.viewState.collectAsState()
    HandleViewEffect(viewModel.effect, viewModel)

    // All three branches render the same Content, so the form is shown whichever state
    // AnimatedViewStateEmptyContent chooses to show.
    AnimatedViewStateEmptyContent(
        viewState = state,
        modifier = Modifier.fillMaxSize(),
        onScreenWithData = { _ ->
            Content(viewModel, onBackClick)
        },
        content = @Composable {
            Content(viewModel, onBackClick)
        },
        onScreenWithEmptyData = @Composable { _ ->
            Content(viewModel, onBackClick)
        },
    )
}

/**
 * This is a ColumnScope extension, so it can only be called inside a Column. It draws a heading
 * and a row of the images held in state.images.items.
 */
@Composable
fun ColumnScope.AttachImage(
    state: ServiceState,
    onRemove: (AttachedImage) -> Unit,
    onAddClick: () -> Unit,
    onImageClick: (ImageVO) -> Unit,
) {
    BigTitle(title = R.string.add_image_title)
    // Collecting the item flow here makes the row recompose whenever images are added or removed.
    val images by state.images.items.collectAsState()
    AttachImageSectionRow(
        images = images,
        onImageSelected = { selectedImage -> onImageClick(selectedImage) },
        onRemove = onRemove,
        onAddClick = onAddClick,
    )
}

/**
 * Wraps the form in a colored status bar and a Scaffold with the toolbar. The whole card sits in
 * one LazyColumn item, so it scrolls as a single block.
 */
@Composable
fun Content(viewModel: EditServiceScreenViewModel, onBackClick: () -> Unit) {
    ColoredStatusBar(MaterialTheme.colors.background) {
        Scaffold(
            topBar = {
                Toolbar(onBackClick = onBackClick)
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.paletteColor11)
            ) {
                item {
                    EditOrderInfoCard(viewModel, onBackClick)
                }
            }
        }
    }
}

/**
 * The opt-in is needed for LocalSoftwareKeyboardController, which the comment field uses to hide
 * the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditOrderInfoCard(viewModel: EditServiceScreenViewModel, onBackClick: () -> Unit) {
    val spacing = MaterialTheme.spacing

    Card(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(horizontal = spacing.medium)
            .padding(top = spacing.medium, bottom = spacing.large)
            .clip(MaterialTheme.shapes.large),
        shape = MaterialTheme.shapes.large,
        backgroundColor = MaterialTheme.colors.background,
    ) {
        val state = viewModel.serviceState
        // workingDays is collected only to decide whether a schedule summary is built below.
        val workingDays by state.workingDays.collectAsState()
        val comment = state.comment

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = spacing.medium)
        ) {
            BigTitle(title = R.string.service_description)
            OrderDescriptionContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = spacing.medium),
                jobIndustry = state.serviceIndustry,
                jobService = state.service,
                jobType = state.typeOfService,
                onIndustryChanged = { viewModel.updateIndustry(it) },
                onServiceChanged = { viewModel.updateService(it) },
                onTypeChanged = { viewModel.updateType(it) },
            )

            BigTitle(title = R.string.execution_address)
            OrderAddressContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = spacing.medium),
                city = state.city,
                region = state.region,
                address = state.address,
                onCityChanged = { viewModel.updateCity(it) },
                onRegionChanged = { viewModel.updateRegion(it) },
                onAddressChanged = { viewModel.updateAddress(it) },
            )

            BigTitle(title = R.string.schedule_of_work)
            // Joins the selected days with their hours, e.g. "monday 9:00-18:00, tuesday ..."
            val scheduleText = if (workingDays.isNotEmpty()) {
                // This collector runs only while workingDays is non-empty. If the days become
                // empty it leaves composition, and when it comes back it restarts from emptyList.
                val days by viewModel.serviceState.workingHoursByDay.collectAsState(initial = emptyList())
                val builder = StringBuilder()
                // mapIndexed is used only for its side effects on the builder. A separator follows
                // every entry except the last: with three days, ", " is added after indexes 0 and
                // 1.
                days.mapIndexed { index, (day, time) ->
                    builder.append("${day.toDayName().lowercase()} $time")
                    if (index != days.lastIndex) {
                        builder.append(", ")
                    }
                }
                // The builder is passed as a format argument, so its text goes into the
                // schedule_of_work_list string.
                stringResource(id = R.string.schedule_of_work_list, builder)
            } else {
                ""
            }
            // Clicking the field calls openTimePicker. valueMaxLines = 1 keeps a long schedule on
            // a single line, and an empty scheduleText gives an empty value.
            ClickableField(
                icon = { Icon(Icons.Default.KeyboardArrowDown, contentDescription = null) },
                modifier = Modifier.padding(top = spacing.medium),
                value = scheduleText,
                textColor = ColorPalette.paletteColor14,
                label = stringResource(id = R.string.set_schedule_of_work),
                placeholder = stringResource(id = R.string.set_schedule_of_work),
                valueMaxLines = 1,
                labelMaxLines = 2,
                onClick = { viewModel.openTimePicker() },
            )

            BigTitle(title = R.string.price_range)
            OrderPriceContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = spacing.medium),
                priceRange = state.priceRange,
                onPriceChanged = { viewModel.updatePrice(it) },
            )

            // Maps each image action to the view model: remove, add (which starts the add-image
            // flow) and showImage for a tapped picture.
            AttachImage(
                state = state,
                onRemove = { viewModel.removeImage(it) },
                onAddClick = { viewModel.addImage() },
                onImageClick = { vo -> viewModel.showImage(vo) },
            )

            BigTitle(
                title = R.string.leave_a_comment,
                modifier = Modifier.padding(bottom = spacing.medium)
            )
            // The keyboard controller can be null, so hide() is called with a safe call.
            // clearFocus(true) forces focus off the field even if it would otherwise keep it.
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            ValidationFieldWidget(
                ValidationFieldData(
                    value = comment.state,
                    label = stringResource(id = R.string.your_message_primary_hint),
                    placeholder = stringResource(id = R.string.write_a_comment_for_specialist_hint),
                    onValueChange = { viewModel.updateComment(it) },
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus(true)
                    },
                ),
                Modifier.heightIn(min = dimensionResource(id = R.dimen.create_order_comment_height)),
                singleLine = false,
            )

            // Cancel reuses onBackClick, so it leaves through the same path as the toolbar back
            // button and does not call save.
            ButtonWithText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.large),
                text = stringResource(id = R.string.cancel),
                textColor = MaterialTheme.colors.onBackground,
                backgroundColor = MaterialTheme.colors.surface,
                border = BorderStroke(
                    dimensionResource(id = R.dimen.button_border),
                    MaterialTheme.colors.primary
                ),
                onClick = onBackClick,
            )

            Spacer(modifier = Modifier.heightIn(min = spacing.medium))

            // isSaveEnabled comes from the view model, and the Save button stays disabled while it
            // is false.
            val isSaveEnabled by viewModel.isSaveEnabled.collectAsState()
            ButtonWithText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacing.large),
                text = stringResource(id = R.string.save),
                enabled = isSaveEnabled,
                onClick = { viewModel.save() },
            )
        }
    }
}

/**
 * Draws the screen header: a toolbar with a back button, an instruction line and a divider. The
 * whole column is styled by toolbarModifier across the full width.
 */
@Composable
fun Toolbar(onBackClick: () -> Unit) {
    Column(
        modifier = MaterialTheme.toolbarModifier(Modifier.fillMaxWidth()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SimpleToolBar(
            title = stringResource(id = R.string.settings_customer_order),
            leadingContent = { _, modifier ->
                BackButton(modifier, onClick = onBackClick)
            },
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
        )

        Text(
            text = stringResource(id = R.string.write_all_details),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(bottom = MaterialTheme.spacing.small),
            color = ColorPalette.paletteColor14,
            style = MaterialTheme.typography.h6
        )

        ToolbarDivider()
    }
}
