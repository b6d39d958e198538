/*
 * Shows a specialist's services as a list of cards that expand to show each service's details.
 * ServicesScreen gets a ServiceScreenViewModel from Koin for the given userId, collects its
 * view-state flow and asks it to load services when the screen is created. The state it collects
 * decides whether ServicesScaffoldScreen gets an empty list or the loaded list. The scaffold puts
 * a toolbar above ServiceList, which draws one ContentCard per service. Each card keeps its own
 * expanded flag and shows Content, the detail sections, only while open.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.schedule.SpecialistService
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.toolbarAndContentDivider.ToolbarDivider
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.locale.ui.text
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.ImagesSection
import work.connect.w.feature.common.order.order.details.ui.info.view.orderDetailsScreen.PriceSection
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.TitleSection
import work.connect.w.feature.common.order.order.details.ui.info.view.widget.ValuesSection
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.ServiceScreenViewModel
import work.connect.w.feature.role.specialist.service_settings.ui.view.widget.ScheduleSection
import work.connect.w.feature.role.specialist.service_settings.ui.view.widget.ServiceCardHeader
import work.connect.w.feature.role.specialist.service_settings.ui.view.widget.ServicesToolbar
import app.theme.ColorPalette

/**
 * Holds no state: the list and every action come from the caller, so the loaded state and the
 * empty state draw the same toolbar and list.
 */
@Composable
internal fun ServicesScaffoldScreen(
    specialistServiceList: List<SpecialistService>,
    onBackClick: () -> Unit,
    goToEditServiceScreen: (String) -> Unit,
    goToCreateServiceScreen: () -> Unit,
    deleteService: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            ServicesToolbar(
                onBackClick = onBackClick,
                onAddOrderClick = { goToCreateServiceScreen() },
            )
        },
        backgroundColor = ColorPalette.paletteColor11,
    ) {
        ServiceList(
            services = specialistServiceList,
            onEditClick = goToEditServiceScreen,
            onDeleteClick = deleteService,
        )
    }
}

@Composable
fun ServicesScreen(
    userId: String,
    onBackClick: () -> Unit,
    goToCreateServiceScreen: () -> Unit,
    goToEditServiceScreen: (String) -> Unit,
) {
    // parametersOf hands userId to the view model's Koin definition, and koinViewModel returns the
    // same instance across recompositions of this screen.
    val serviceScreenViewModel = koinViewModel<ServiceScreenViewModel> { parametersOf(userId) }

    val viewState by serviceScreenViewModel.viewStateFlow
        .collectAsState()

    // Loads the specialist's services when the screen is created
    actionOnLifecycleEvent {
        // Every other lifecycle event is ignored, so coming back to the screen (for example
        // ON_RESUME) does not load the list again.
        when (it) {
            Lifecycle.Event.ON_CREATE -> {
                serviceScreenViewModel.getSpecialistServices()
            }
            else -> Unit
        }
    }

    // The empty branch still draws the full scaffold with an empty list, so the back and add
    // buttons stay reachable when there are no services. Both branches send deletes to the same
    // view model call.
    AnimatedViewStateEmptyContent(
        viewState = viewState,
        emptyContent = {
            ServicesScaffoldScreen(
                specialistServiceList = emptyList(),
                onBackClick = onBackClick,
                goToEditServiceScreen = goToEditServiceScreen,
                goToCreateServiceScreen = goToCreateServiceScreen,
                deleteService = { serviceScreenViewModel.deleteService(it) },
            )
        },
    ) { specialistServiceList ->
        ServicesScaffoldScreen(
            specialistServiceList = specialistServiceList,
            onBackClick = onBackClick,
            goToEditServiceScreen = goToEditServiceScreen,
            goToCreateServiceScreen = goToCreateServiceScreen,
            deleteService = { serviceScreenViewModel.deleteService(it) },
        )
    }
}

/**
 * Draws the detail sections in a fixed order. Category, subcategory and clarification titles go
 * through text() to be localized, while city and district titles are shown as they are.
 */
@Composable
fun Content(
    specialistService: SpecialistService,
) {
    Column {
        ToolbarDivider(
            color = ColorPalette.paletteColor13,
            thickness = 1.dp,
        )
        TitleSection(
            titleResId = R.string.order_description,
        )
        ValuesSection(
            title = R.string.service_sector,
            value = text(specialistService.category.translatableTitle),
        )
        ValuesSection(
            title = R.string.service_selection,
            value = text(specialistService.subcategoryModel.translatableTitle),
        )
        ValuesSection(
            title = R.string.service_specification,
            value = text(specialistService.clarification.translatableTitle),
        )
        TitleSection(
            titleResId = R.string.execution_address,
        )
        ValuesSection(
            title = R.string.city,
            value = specialistService.city.title,
        )
        ValuesSection(
            title = R.string.district,
            value = specialistService.district.title,
        )
        // isNotBlank also hides an address made only of spaces, so "  " gets no row.
        if (specialistService.address.isNotBlank()) {
            ValuesSection(
                title = R.string.address,
                value = specialistService.address,
            )
        }
        ScheduleSection(
            scheduleList = specialistService.scheduleList,
        )
        // The first two arguments are passed as null, so only the service's full price text reaches
        // this section.
        PriceSection(
            null,
            null,
            specialistService.fullPrice,
        )
        // The photo title appears only together with the images, so a service with no images shows
        // neither.
        if (specialistService.orderImageModelsList.isNotEmpty()) {
            TitleSection(
                titleResId = R.string.photo_on_request,
            )
            ImagesSection(
                orderImageModelsList = specialistService.orderImageModelsList,
                orderImageVOList = specialistService.orderImageVOList,
            )
        }
        TitleSection(
            titleResId = R.string.comment_about_order,
        )
        // This row has no title and passes divider = false because it is the last row of the
        // column.
        ValuesSection(
            value = specialistService.comment,
            divider = false,
        )
    }
}

/**
 * The modifier argument styles the inner Column, not the Card. The Card always fills the width and
 * is clipped to the large shape.
 */
@Composable
internal fun ContentCard(
    specialistService: SpecialistService,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit = {},
    onDeleteClick: () -> Unit,
    onEditClick: () -> Unit,
) = Card(
    modifier = Modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.large),
    shape = MaterialTheme.shapes.large,
    backgroundColor = MaterialTheme.colors.background,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.medium,
            ),
    ) {
        // The flag lives inside the lazy item, so a card starts collapsed. If it scrolls out of
        // composition and back, it is collapsed again.
        var isOpen by remember { mutableStateOf(false) }

        // Tapping the header flips isOpen. Edit and delete only call the no-argument lambdas that
        // ServiceList has already tied to this service's id.
        ServiceCardHeader(
            isEditable = true,
            serviceName = text(specialistService.subcategoryModel.translatableTitle),
            isExpanded = isOpen,
            goToEditScreen = { onEditClick() },
            deleteService = onDeleteClick,
            collapseCard = { isOpen = !isOpen },
        )

        // Only the details animate in and out. body() sits below AnimatedVisibility, so it shows
        // whether the card is open or closed.
        AnimatedVisibility(
            visible = isOpen,
        ) {
            Content(
                specialistService = specialistService,
            )
        }

        body()
    }
}

/**
 * The LazyColumn always uses a fresh Modifier. The caller's modifier goes down to each card's
 * inner Column.
 */
@Composable
internal fun ServiceList(
    services: List<SpecialistService>,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit = {},
    onEditClick: (String) -> Unit,
    onDeleteClick: (String) -> Unit,
) = LazyColumn(
    modifier = Modifier.fillMaxWidth(),
    contentPadding = PaddingValues(MaterialTheme.spacing.medium),
    verticalArrangement = Arrangement.spacedBy(
        space = MaterialTheme.spacing.medium,
    ),
) {
    // Items are addressed by index with no key, so each card's remembered expanded state follows
    // its position in the list, not the service it shows.
    if (services.isNotEmpty()) {
        items(
            count = services.size,
        ) { index ->
            val service = services[index]
            // The service id is bound here, so a card for the service with id "a" calls
            // onDeleteClick("a"), which ServicesScreen sends to the view model's deleteService.
            ContentCard(
                specialistService = service,
                modifier = modifier,
                body = body,
                onDeleteClick = { onDeleteClick(service.id) },
                onEditClick = { onEditClick(service.id) },
            )
        }
    } else {
        // With no services, the column still emits one empty Spacer item instead of no items at
        // all.
        item { Spacer(modifier = Modifier) }
    }
}
