/*
 * Shows the search-by-service filter as one Compose screen whose visible page is chosen by the
 * screen state of a shared FilterScreenViewModel. The main page lists city, district, category,
 * service and type-of-service rows, and each row's click asks the view model to switch state. Each
 * picker page passes its result to a setter on the same view model and then calls openMainFilter,
 * which returns the user to the main page. The view model holds the whole filter between pages,
 * and the main page reads it back through state flows.
 */
package work.connect.w.feature.common.home.search.by.service.ui.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import selection.SelectionListViewModel
import com.google.accompanist.insets.ui.Scaffold
import app.selection.SelectableItem as CityFilter
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.select.MultiSelectViewModel
import categoryselection.CategoriesSelectionViewModel
import selection.SelectionListViewModel as TypeOfServiceSelectionViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithSubtitle
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState.CategoryState as Category
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState.CityState as City
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState.DistrictState as District
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState.MainFilterState as Main
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel.ScreenState.TypeOfServiceState as TypeOfService
import work.connect.w.feature.common.home.search.by.service.ui.filter.category.FilterCategoryScreen
import work.connect.w.feature.common.home.search.by.service.ui.filter.city.FilterCityScreenDialog
import work.connect.w.feature.common.home.search.by.service.ui.filter.district.FilterDistrictScreen
import work.connect.w.feature.common.home.search.by.service.ui.filter.service.FilterServiceScreen
import work.connect.w.feature.common.home.search.by.service.ui.filter.type_of_service.FilterTypeOfServiceScreen
import work.connect.w.feature.common.locale.ui.LocalLanguage

/**
 * Entry point for the filter flow; onBackPressed is only reached from the toolbar's back button on
 * the main page, since every picker page goes back by calling openMainFilter instead.
 */
@Composable
fun FilterScreen(onBackPressed: () -> Unit) {
    val viewModel: FilterScreenViewModel = koinViewModel()
    // Each new screen state causes a recomposition, which swaps the page shown by the when below.
    val screenState by viewModel.screenState.collectAsState()
    val language = LocalLanguage.current

    // Keyed on the locale, so the view model is told the language once on entry and again after
    // each change, with any earlier run cancelled.
    LaunchedEffect(language) {
        viewModel.setPreferredLanguage(language)
    }

    // The state is bound to dialog so each branch can pass its smart-cast payload, such as the
    // selected items or the district's name, to its page.
    when (val dialog = screenState) {
        // Main is matched by equality, not with is, so it is a single instance; any state not
        // listed in this when renders nothing.
        Main -> FilterContent(viewModel, onBackPressed)
        is City -> FilterCityScreen(viewModel)
        is Category -> FilterCategoryScreen(dialog, viewModel)
        is District -> FilterDistrictScreen(viewModel, dialog.name)
        is ScreenState.ServiceState2 -> FilterServiceScreen(dialog, viewModel)
        is TypeOfService -> FilterTypeOfServiceScreen(dialog, viewModel)
        else -> { }
    }
}

/**
 * Main filter page: the toolbar sits in the Scaffold's top bar, and the rows are inset by the
 * Scaffold's content padding.
 */
@Composable
internal fun FilterContent(
    viewModel: FilterScreenViewModel,
    onBackPressed: () -> Unit
) {
    Scaffold(
        topBar = {
            FilterToolBar(viewModel, onBackPressed)
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
    ) { padding ->
        Content(
            modifier = Modifier.padding(padding),
            viewModel = viewModel,
            categoryScreen = viewModel::categoryScreen,
            cityScreen = viewModel::cityScreen,
            districtScreen = viewModel::districtScreen,
            serviceScreen = viewModel::serviceScreen,
            typeOfServiceScreen = viewModel::typeOfServiceScreen
        )
    }
}

/**
 * Toolbar with a back button and a clear action, which is enabled only while clearButtonEnabled
 * emits true.
 */
@Composable
fun FilterToolBar(
    viewModel: FilterScreenViewModel,
    onBackPressed: () -> Unit
) {
    SimpleToolBar(
        title = stringResource(R.string.filter),
        leadingContent = { _, modifier -> BackButton(modifier = modifier, onClick = onBackPressed) },
        trailingContent = { _, modifier ->
            val enabled by viewModel.clearButtonEnabled.collectAsState()
            TextButton(
                // Resets every filter and returns to the main filter page.
                onClick = {
                    viewModel.openMainFilter()
                    viewModel.setCityFN(CityFilter())
                    viewModel.setSelectedCategories(SnapshotStateList())
                    viewModel.clearServices()
                    viewModel.clearTypesOfService()
                },
                modifier = modifier.padding(end = 10.dp),
                enabled = enabled,
            ) {
                // When disabled, Color.Unspecified lets the text take its color from the style or
                // the surrounding content color rather than the secondary color.
                Text(
                    text = stringResource(R.string.clear_category),
                    color = if (enabled) {
                        MaterialTheme.colors.secondary
                    } else {
                        Color.Unspecified
                    },
                    style = MaterialTheme.typography.button,
                )
            }
        },
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary,
    )
}

/**
 * Each row shows its current selection as subtitle text; a row with no selection is pinned to the
 * button_height dimension, while one with a subtitle sizes itself to fit both lines.
 */
@Composable
fun Content(
    modifier: Modifier = Modifier,
    viewModel: FilterScreenViewModel,
    categoryScreen: () -> Unit,
    cityScreen: () -> Unit,
    districtScreen: () -> Unit,
    serviceScreen: () -> Unit,
    typeOfServiceScreen: () -> Unit
) {
    // The spacing comes from the app theme's composition local, so the padding and gaps follow
    // that theme.
    val spacing = LocalSpacing.current
    Box(modifier = modifier
        .fillMaxSize()
        .padding(spacing.medium)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            // The empty string means no city is selected, which gives the row its fixed height.
            val cityName by viewModel.cityName.collectAsState()
            ButtonWithSubtitle(
                text = stringResource(R.string.filter_city),
                modifier = if (cityName.isEmpty()) {
                    Modifier.height(dimensionResource(id = R.dimen.button_height))
                } else Modifier,
                onClick = cityScreen,
                subtitle = stringResource(R.string.iconDescription),
                subtitleText = cityName,
                iconRes = R.drawable.ic_arrow
            )
            val districtName by viewModel.districtName.collectAsState()
            // The district row stays disabled until isCityEnabled emits true, so a district is
            // only picked once the view model allows it.
            val isCityEnabled by viewModel.isCityEnabled.collectAsState()
            ButtonWithSubtitle(
                text = stringResource(R.string.filter_district),
                modifier = if (districtName.isEmpty()) {
                    Modifier.height(dimensionResource(id = R.dimen.button_height))
                } else Modifier,
                enabled = isCityEnabled,
                subtitleText = districtName,
                onClick = districtScreen,
                subtitle = stringResource(R.string.iconDescription),
                iconRes = R.drawable.ic_arrow
            )
            val categorySubtitle by viewModel.categorySubtitle.collectAsState()
            ButtonWithSubtitle(
                text = stringResource(R.string.category),
                modifier = if (categorySubtitle.isNotEmpty()) {
                    Modifier
                } else Modifier.height(dimensionResource(id = R.dimen.button_height)),
                onClick = categoryScreen,
                subtitle = stringResource(R.string.iconDescription),
                subtitleText = categorySubtitle,
                iconRes = R.drawable.ic_arrow
            )
            val serviceSubtitle by viewModel.serviceSubtitle.collectAsState()
            // Services can only be picked once hasCategories is true, and types of service once
            // hasServices is true, giving the chain category, then service, then type of service.
            val hasCategories by viewModel.hasCategories.collectAsState()
            ButtonWithSubtitle(
                text = stringResource(R.string.service),
                modifier = if (serviceSubtitle.isEmpty()) {
                    Modifier.height(dimensionResource(id = R.dimen.button_height))
                } else Modifier,
                onClick = serviceScreen,
                enabled = hasCategories,
                subtitle = stringResource(R.string.iconDescription),
                subtitleText = serviceSubtitle,
                iconRes = R.drawable.ic_arrow
            )
            val typeOfServiceSubtitle by viewModel.typeOfServiceSubtitle.collectAsState()
            val hasServices by viewModel.hasServices.collectAsState()
            ButtonWithSubtitle(
                text = stringResource(R.string.type_of_service),
                modifier = if (typeOfServiceSubtitle.isEmpty()) {
                    Modifier.height(dimensionResource(id = R.dimen.button_height))
                } else Modifier,
                onClick = typeOfServiceScreen,
                enabled = hasServices,
                subtitle = stringResource(R.string.iconDescription),
                subtitleText = typeOfServiceSubtitle,
                iconRes = R.drawable.ic_arrow
            )
        }
    }
}

/**
 * City picker dialog: choosing a city stores it and returns to the main page, and backing out
 * returns without a change.
 */
@Composable
private fun FilterCityScreen(
    viewModel: FilterScreenViewModel
) {
    FilterCityScreenDialog(
        cityChanged = {
            viewModel.setCityFN(it)
            viewModel.openMainFilter()
        },
        onBackClick = viewModel::openMainFilter
    )
}

/**
 * District picker for the city named in the District state; the inner call binds to the imported
 * composable because its named parameters don't match this private overload.
 */
@Composable
private fun FilterDistrictScreen(
    viewModel: FilterScreenViewModel, cityName: String
) {
    // The city's name from the state is passed as cityStatusCode, and a chosen district is stored
    // with setDistrictFilter before the main page comes back.
    FilterDistrictScreen(
        cityStatusCode = cityName,
        cityChanged = {
            viewModel.setDistrictFilter(it)
            viewModel.openMainFilter()
        },
        onBackClick = viewModel::openMainFilter
    )
}

/**
 * Category picker that seeds a multi-select view model with the categories already chosen, so
 * reopening the page shows them ticked.
 */
@Composable
private fun FilterCategoryScreen(
    dialog: Category,
    viewModel: FilterScreenViewModel,
) {
    // The current selection is passed to Koin as a constructor parameter, so the picker starts
    // from the state's selected list and not from an empty one.
    val selectionViewModel: MultiSelectViewModel = koinInject { parametersOf(dialog.selected) }
    FilterCategoryScreen(
        viewModel = selectionViewModel,
        onApplyClick = {
            viewModel.setSelectedCategories(it)
            viewModel.openMainFilter()
        },
        onBackClick = viewModel::openMainFilter
    )
}

/**
 * Service picker built from the chosen categories and the services already selected; applying
 * passes the result to setSelectedServiceIds.
 */
@Composable
private fun FilterServiceScreen(
    dialog: ScreenState.ServiceState2,
    viewModel: FilterScreenViewModel
) {
    // Both the categories and the selection go to Koin in this order, so the injected view model
    // can list only the services under those categories.
    val selectionViewModel: CategoriesSelectionViewModel = koinInject { parametersOf(dialog.categories, dialog.selected) }
    FilterServiceScreen(
        viewModel = selectionViewModel,
        onApplyClick = {
            viewModel.setSelectedServiceIds(it)
            viewModel.openMainFilter()
        },
        onBackClick = viewModel::openMainFilter
    )
}

/**
 * Type-of-service picker, fed with the selected services and the types already chosen.
 */
@Composable
private fun FilterTypeOfServiceScreen(
    dialog: TypeOfService,
    viewModel: FilterScreenViewModel
) {
    // The selection-list view model is imported under the alias TypeOfServiceSelectionViewModel,
    // and it is given the state's services and selection so the list matches what the main page
    // showed.
    val selectionViewModel: TypeOfServiceSelectionViewModel = koinInject { parametersOf(dialog.services, dialog.selected) }
    FilterTypeOfServiceScreen(
        viewModel = selectionViewModel,
        onApplyClick = {
            viewModel.setSelectedTypesOfService(it)
            viewModel.openMainFilter()
        },
        onBackClick = viewModel::openMainFilter
    )
}
