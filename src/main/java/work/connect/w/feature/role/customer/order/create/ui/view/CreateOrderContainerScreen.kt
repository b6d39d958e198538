/*
 * Hosts a multi-step customer order form in Jetpack Compose around a single
 * CreateOrderContainerScreenViewModel obtained through Koin. The container screen sets up status
 * bar colour, toolbar and back handling, then collects the view model's current step and hands it
 * to CreateOrderScreenContent, which switches between loading, error and form content based on
 * createOrderState. SpecifyOrderDetailsContent picks one step page per CreateOrderScreenState and
 * writes user edits straight into viewModel.orderState, moving forward through each state's next.
 * One-shot dialogs, pickers and galleries come from the separate ViewEffect flow handled in
 * HandleViewEffect, and each branch there calls clearViewEffect so the effect does not stay
 * active.
 */
package work.connect.w.feature.role.customer.order.create.ui.view

import android.icu.util.Calendar
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import feature.common.image.slider.ui.PhotoDialog
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.util.extenstions.millisToHours
import work.connect.w.core.base.util.extenstions.millisToMinutesPart
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.DatePicker
import work.connect.w.feature.common.common_ui.widget.coloredStatusBar.ColoredStatusBar
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog
import work.connect.w.feature.common.common_ui.widget.error.ErrorScreen
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.picker.image.handlePhotoLauncher
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.role.customer.order.create.ui.data.CreateOrderScreenState
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.FinalOrderPage
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.OrderDate
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.address.OrderAddress
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.description.OrderDescription
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.gender.OrderSpecialistGender
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.image.OrderPhoto
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.price.OrderPrice
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.time.OrderTime
import order.model.OrderState
import app.theme.ColorPalette.paletteWhite
import app.navigation2.NavFlowNavigator

/**
 * Entry point of the create-order flow; onBack is forwarded unchanged down to the final page's
 * cancel action.
 */
@Composable
fun CreateOrderContainerScreen(
    featureNavigator: NavFlowNavigator,
    onBack: (String) -> Unit,
){
    // The same view model instance is passed to every child composable below, so all steps read
    // and write one shared orderState.
    val viewModel = koinViewModel<CreateOrderContainerScreenViewModel>()
    // Connects the view model's navigationFlow to featureNavigator so navigation requested by the
    // view model reaches the host navigator.
    handleFeatureNavigation(featureNavigator, viewModel.navigationFlow)
    ColoredStatusBar(paletteWhite) {
        Scaffold(
            modifier = Modifier.background(paletteWhite),
            topBar = {
                TopBar {
                    // The toolbar back button calls navigateBack on every step, including the
                    // first, unlike the system back handler below.
                    viewModel.navigateBack()
                }
            },
            content = {
                val screenState by viewModel.screenState.collectAsState()
                BackHandler(enabled = screenState.previous != null) {
                    // System back is intercepted only while the current step has a previous step;
                    // on the first step it is left to the default back behaviour.
                    viewModel.navigateBack()
                }
                HandleViewEffect(viewModel.createOrderViewEffect, viewModel)
                CreateOrderScreenContent(viewModel, screenState, onBack) {
                    // Used as onRetry: both the error screen's retry and the loading state pop
                    // this screen off the nav back stack.
                    featureNavigator.navController.popBackStack()
                }
            }
        )
    }
}

/**
 * Renders whatever the latest ViewEffect asks for; an effect stays active until clearViewEffect
 * replaces it, so every branch must clear it on close or after firing once.
 */
@Composable
fun HandleViewEffect(viewEffect: Flow<CreateOrderContainerScreenViewModel.ViewEffect>, viewModel: CreateOrderContainerScreenViewModel) {
    // Starts from ClearEffect so nothing is shown before the flow emits.
    val viewState by viewEffect.collectAsState(initial = CreateOrderContainerScreenViewModel.ViewEffect.ClearEffect)
    // The launcher is registered on every composition so the OpenImagePicker branch can launch it;
    // a picked image goes to attachImage with its stream, extension and directory.
    val photoLauncher = handlePhotoLauncher(
        onPhotoPicked = { imageInputStream, extension, dir ->
            viewModel.attachImage(imageInputStream, extension, dir)
        }
    )
    // Binding to a local val allows smart casts on the delegated state value in the is-branches.
    when (val view = viewState) {
        CreateOrderContainerScreenViewModel.ViewEffect.ClearEffect -> {
            //NONE
        }

        is CreateOrderContainerScreenViewModel.ViewEffect.ImageGallery -> {
            // First callback just closes the gallery; second receives an image to remove, then
            // closes.
            PhotoDialog(view.startIndex, view.locationImages, {
                viewModel.clearViewEffect()
            }, {
                // The image is detached before the effect is cleared, so the removal takes place
                // even though the dialog goes away.
                viewModel.detachImage(it)
                viewModel.clearViewEffect()
            })
        }

        is CreateOrderContainerScreenViewModel.ViewEffect.OpenDatePicker -> {
            // The effect is cleared during composition, before the DatePicker call below.
            viewModel.clearViewEffect()
            // Selectable range runs from now to the same moment two years later.
            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()
            calendarEnd.add(Calendar.YEAR, 2)
            // The chosen date also presets the execution time: the gap from now to 23:55:59.999 on
            // that day is split into hours and minutes. For example, picking today at 10:00:00
            // gives diff = 13h55m59.999s = 50159999 ms, which goes through millisToHours and
            // millisToMinutesPart, then hours are capped at 336 and minutes at 59.
            DatePicker(
                startDate = calendarStart,
                endDate = calendarEnd,
                onDateSelected = { selectedDate ->
                    val currentData =
                        java.util.Calendar.getInstance().time.time
                    val selectDateCalendar =
                        java.util.Calendar.getInstance()
                    // selectedDate has the form dd.MM.yyyy
                    selectDateCalendar.set(
                        Calendar.YEAR,
                        selectedDate.takeLast(4).toInt()
                    )
                    selectDateCalendar.set(
                        Calendar.MONTH,
                        selectedDate.substring(
                            3,
                            5
                        ).toInt().minus(1)
                    )
                    selectDateCalendar.set(
                        Calendar.DAY_OF_MONTH,
                        selectedDate.take(2)
                            .toInt()
                    )
                    selectDateCalendar.set(Calendar.HOUR_OF_DAY, 23)
                    selectDateCalendar.set(Calendar.MINUTE, 55)
                    selectDateCalendar.set(Calendar.SECOND, 59)
                    selectDateCalendar.set(Calendar.MILLISECOND, 999)
                    println("DAte: ${selectDateCalendar.time}")
                    val diff =
                        selectDateCalendar.time.time - currentData
                    viewModel.mutableOrderTimeHours.value = if (diff.millisToHours() <= 336) diff.millisToHours() else 336
                    viewModel.mutableOrderTimeMinutes.value = if (diff.millisToMinutesPart() <= 59) diff.millisToMinutesPart() else 59
                    viewModel.orderState.setDate(
                        selectedDate
                    )
                })
        }

        is CreateOrderContainerScreenViewModel.ViewEffect.OpenImagePicker -> {
            // Filters the picker to any image MIME type; clearing right after keeps later
            // recompositions from launching it again.
            photoLauncher.launch("image/*")
            viewModel.clearViewEffect()
        }

        is CreateOrderContainerScreenViewModel.ViewEffect.ShowError -> {
            // A null message falls back to the generic error string.
            ErrorDialog(title = view.message ?: stringResource(id = R.string.error)) {
                viewModel.clearViewEffect()
            }
        }

        CreateOrderContainerScreenViewModel.ViewEffect.ImageLoadFailed -> {
            // Shown for ImageLoadFailed until the user closes it, which clears the effect.
            ImageIsToLargeDialog(onClosePressed = { viewModel.clearViewEffect() })
        }

        else -> {}
    }
}

/**
 * Builds the page for one step; every step except Final continues with
 * navigateToScreen(orderScreenState.next!!), so those states must have a non-null next or the
 * click throws.
 */
@Composable
fun SpecifyOrderDetailsContent(
    orderScreenState: CreateOrderScreenState,
    orderState: OrderState,
    modifier: Modifier = Modifier,
    viewModel: CreateOrderContainerScreenViewModel,
    onBack: (String) -> Unit,
) {
    Column(modifier = modifier) {
        val pageModifier = Modifier.fillMaxSize()
        // These three time values are collected on every step, but only the Time page reads them.
        val orderTimeValid = viewModel.orderTimeValid.collectAsState()
        val orderTimeHours = viewModel.orderTimeHours.collectAsState()
        val orderTimeMinutes = viewModel.orderTimeMinutes.collectAsState()
        // States not listed here render nothing.
        when (orderScreenState) {
            CreateOrderScreenState.Description -> {
                // Picks are hierarchical: choosing an industry clears service and type of service,
                // and choosing a service clears the type, so a stale lower choice can never stay
                // with a new parent.
                OrderDescription(
                    pageModifier,
                    orderState.serviceIndustry,
                    orderState.service,
                    orderState.typeOfService,
                    onServiceIndustrySelected = {
                        viewModel.orderState.setServiceIndustry(it)
                        viewModel.orderState.service.select(null)
                        viewModel.orderState.typeOfService.select(null)
                    },
                    onServiceSelected = {
                        viewModel.orderState.service.select(it)
                        viewModel.orderState.typeOfService.select(null)
                    },
                    onTypeOfServiceSelected = {
                        viewModel.orderState.typeOfService.select(it)
                    },
                    onContinue = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }
            // The address hierarchy works the same way: a new city clears the region, and a new
            // region resets the free-text address to an empty string.
            CreateOrderScreenState.Address -> {
                OrderAddress(
                    pageModifier,
                    orderState.city,
                    orderState.region,
                    orderState.address,
                    cityChanged = {
                        viewModel.orderState.setCity(it)
                        viewModel.orderState.region.select(null)
                    },
                    regionChanged = {
                        viewModel.orderState.region.select(it)
                        viewModel.orderState.setAddress("")
                    },
                    addressChanged = { address ->
                        viewModel.orderState.setAddress(address)
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }

            // The calendar opens through the view model; the chosen date reaches
            // orderState.setDate through the OpenDatePicker branch of HandleViewEffect.
            CreateOrderScreenState.Date -> {
                OrderDate(pageModifier,
                    orderState.date,
                    openCalendarPicker = {
                        viewModel.openDatePicker()
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }
            // Shown values and the button state come from the view model's orderTimeHours,
            // orderTimeMinutes and orderTimeValid flows, while edits are written into
            // orderState.executionOrderHours and executionOrderMinutes.
            CreateOrderScreenState.Time -> {
                OrderTime(
                    pageModifier,
                    isButtonEnabled = orderTimeValid.value,
                    executionHours = orderTimeHours.value,
                    executionMinutes = orderTimeMinutes.value, executionHoursChanged = {
                        viewModel.orderState.executionOrderHours.value = it
                    }, executionMinutesChanged = {
                        viewModel.orderState.executionOrderMinutes.value = it
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }
            // The price step stores either a range or a fixed price typed as text.
            CreateOrderScreenState.Price -> {
                OrderPrice(
                    pageModifier,
                    orderState.priceRange,
                    onPriceRangeChanged = { range ->
                        viewModel.orderState.setPriceRange(range)
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    },
                    fixPriceChanged = {
                        if(TextUtils.isDigitsOnly(it)) {
                            // Only input made of digits is stored; TextUtils.isDigitsOnly is also
                            // true for an empty string, so the field can be fully cleared, while
                            // any input with a non-digit is dropped.
                            viewModel.orderState.setFixPrice(it)
                        }
                    },
                    fixPriceState = orderState.fixPrice
                )
            }
            // Adding, removing and opening images are all delegated to the view model, which may
            // answer with effects such as OpenImagePicker or ImageGallery.
            CreateOrderScreenState.Photo -> {
                OrderPhoto(
                    pageModifier,
                    orderState.attachedImages,
                    addImage = {
                        viewModel.tryToAddImage()
                    },
                    removeImage = {
                        viewModel.removeImage(it)
                    },
                    tryOpenImage = { selectedImage ->
                        viewModel.tryOpenImage(selectedImage)
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }
            // The continue button's enabled state is collected only while this step is shown.
            CreateOrderScreenState.Gender -> {
                val isEnabled = viewModel.isGenderAndAgeButtonEnabled.collectAsState()
                OrderSpecialistGender(
                    pageModifier,
                    isEnabled.value,
                    orderState.gender,
                    orderState.ageFrom,
                    orderState.ageTo,
                    genderChanged = { gender ->
                        viewModel.orderState.gender.select(gender)
                    },
                    ageFromChanged = { ageFrom ->
                        if(TextUtils.isDigitsOnly(ageFrom)) {
                            // As with the price, age text is stored only when it has no non-digit
                            // characters, so letters and signs are ignored keystroke by keystroke.
                            viewModel.orderState.ageFrom.setText(ageFrom)
                        }
                    },
                    ageToChanged = { ageTo ->
                        if(TextUtils.isDigitsOnly(ageTo)) {
                            // Same digit-only rule for the upper age bound.
                            viewModel.orderState.ageTo.setText(ageTo)
                        }
                    },
                    nextScreenClick = {
                        viewModel.navigateToScreen(orderScreenState.next!!)
                    }
                )
            }
            // The last step uses wrapContentHeight instead of the full-size page modifier and has
            // no next step; it submits through createOrder or cancels through onBack.
            CreateOrderScreenState.Final -> {
                FinalOrderPage(
                    Modifier.wrapContentHeight(),
                    orderState.executionOrderHours,
                    orderState = orderState,
                    onSpecialistTask = {
                        viewModel.orderState.setDescription(it)
                    },
                    onCancel = onBack,
                    onCreateOrder = {
                        viewModel.createOrder()
                    }
                )
            }
            else -> {}
        }
    }
}

/**
 * Heading and spacer above the current step page, centred horizontally.
 */
@Composable
fun CreateOrderContent(
    viewModel: CreateOrderContainerScreenViewModel,
    state: CreateOrderScreenState,
    onBack: (String) -> Unit,
) {
    // Centres the heading and the step page horizontally within the full screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Heading shared by every step.
        Text(
            text = stringResource(id = R.string.specify_data_for_order),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        // Medium theme spacing between the heading and the step page.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

        // Passes the view model's live orderState rather than a snapshot, so every step reads the
        // latest values.
        SpecifyOrderDetailsContent(state, viewModel.orderState, modifier = Modifier
            .wrapContentHeight(), viewModel = viewModel, onBack
        )
    }
}

/**
 * createOrderState decides the whole body: error shows ErrorScreen, content shows the form for the
 * given step, loading runs onRetry.
 */
@Composable
fun CreateOrderScreenContent(
    viewModel: CreateOrderContainerScreenViewModel,
    state: CreateOrderScreenState,
    onBack: (String) -> Unit,
    onRetry: () -> Unit,
) {
    // Collected separately from the step state, so the form and its load or error status can
    // change independently.
    val viewState by viewModel.createOrderState.collectAsState()
    AnimatedViewStateContent(
        state = viewState, modifier = Modifier
            .fillMaxSize(),
        onErrorContent = {
            ErrorScreen(throwable = it, onRetry = {
                onRetry()
            })
        }, onContent = {
            CreateOrderContent(viewModel, state, onBack)
        }, onLoad = {
            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, this runs once each time the loading content enters composition,
                // not on every recomposition.
                onRetry()
            }
        }
    )
}

/**
 * Toolbar with a transparent background so the surrounding white status bar and scaffold colour
 * show through.
 */
@Composable
fun TopBar(
    onBack: () -> Unit,
) {
    // Title and back icon use the theme's onPrimary colour and a bold h4 style.
    SimpleToolBar(
        title = stringResource(R.string.create_order_title),
        navigationIcon = { _, modifier ->
            BackButton(modifier = modifier) {
                onBack()
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.onPrimary,
        titleStyle = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold)
    )
}
