/*
 * Registers Koin view-model factories for the specialist-by-service search screen, its filter
 * screen and its selection pickers. Factories that take runtime arguments read them by position
 * from the parameters the caller passes, and resolve every other dependency with get(). The
 * category and service pickers first turn each Region into a DefaultTitledItem through the private
 * helpers at the end, copying its English, Russian and Turkish titles, then wrap that list in a
 * request. The private functions named like the view models fix the argument names used here and
 * adapt types, such as a nullable initial selection.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.di

import categoryselection.CategoriesSelectionViewModel
import app.itemslist.FirstItemsListRequest
import app.contract.params.ActionParams
import app.select.MultiSelectViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chatdomain.ChatSettingsRepository
import app.contract.params.EventParams
import app.dispatchers.DispatcherProvider
import app.industry.interactor.ItemsInteractor
import app.itemslist.ItemsListSource
import app.locale.mapper.TranslationNamesMapper
import app.mapper7.ItemListMapper
import app.selection.ItemLabel
import app.specialist.model.SearchEntity
import app.translation.TitledItem
import app.translation.TranslatableTitleEntity
import interactor.Interactor
import promotion.purchase.mapper.PurchasedPromotionItemMapper
import usecase.MarkFavoriteUserUseCase
import work.connect.w.data.store.feature_config.domain.usecase.ChatFeatureUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import app.selection.SelectableItem as Region
import selection.SelectionListViewModel
import app.translation.DefaultTitledItem
import app.selection.TranslatableTitle
import work.connect.w.feature.common.home.search.by.service.ui.filter.FilterScreenViewModel
import work.connect.w.feature.role.customer.search.by.service.ui.view.data.source.SpecialistByServicePaginationSource
import work.connect.w.feature.role.customer.search.by.service.ui.view.viewmodel.SpecialistByServiceViewModel

public val specialistByServiceUiModule: Module = module {
    // The caller must pass the FilterScreenViewModel as the only parameter, so the search view
    // model works with the filter instance the caller holds instead of one resolved here.
    viewModel {
        (filterScreenViewModel: FilterScreenViewModel) ->
        SpecialistByServiceViewModel(
            dispatcherProvider = get(),
            purchasedPromotionItemMapper = get(),
            filterScreenViewModel = filterScreenViewModel,
            settingsRepository = get(),
            citiesInteractor = get(),
            specialistRepository = get(),
            titledNameMapper = get(),
            itemListMapper = get(),
            chatFeatureUseCase = get(),
            // Each new pagination source is resolved from the scope with the given argument as its parameter
            sourceFactory = {
                get<SpecialistByServicePaginationSource> { parametersOf(it) }
            }
        )
    }

    // Takes no parameters, and both constructor arguments are resolved by type.
    viewModel {
        FilterScreenViewModel(
            get(),
            get(),
        )
    }

    // initialSelection is non-null here, so callers must pass a list, even if it is empty.
    viewModel {
        (initialSelection: List<Region>) ->
        MultiSelectViewModel(
            dispatchers = get(),
            interactor = get(),
            itemListMapper = get(),
            initialSelection = initialSelection
        )
    }

    // Parameters are read by position: categories first, then an initial selection that may be
    // null.
    viewModel {
        (categories: List<Region>, initialSelection: List<Region>?) ->

        val mapped = categories.map {
            // Each Region keeps its id and title, and its translations pass through details into a
            // TranslatableTitle. A Region with only an English title therefore gets null Russian
            // and Turkish names.
            DefaultTitledItem(
                id = it.id,
                title = it.title,
                name = TranslatableTitle(
                    english = it.details.english,
                    russian = it.details.russian,
                    turkish = it.details.turkish
                )
            )
        }

        // initialSelection is passed on still nullable here, unlike in the service picker below,
        // where null becomes an empty list.
        CategoriesSelectionViewModel(
            dispatchers = get(),
            interactor = get(),
            itemListMapper = get(),
            request = FirstItemsListRequest(
                input = mapped
            ),
            initialSelection = initialSelection
        )
    }

    viewModel {
        (services: List<Region>, initialSelection: List<Region>?) ->

        val mapped = services.map {
            DefaultTitledItem(
                id = it.id,
                title = it.title,
                name = TranslatableTitle(
                    english = it.details.english,
                    russian = it.details.russian,
                    turkish = it.details.turkish
                )
            )
        }

        // ServicesListRequest reads only each item's id, so three services give three EventParams,
        // and the mapped titles and translations do not reach that request.
        SelectionListViewModel(
            dispatchers = get(),
            interactor = get(),
            itemListMapper = get(),
            request = ServicesListRequest(
                input = mapped
            ),
            initialSelection = initialSelection
        )
    }
}

// The constructors of the view models above under the argument names this module passes.

private fun SpecialistByServiceViewModel(
    dispatcherProvider: DispatcherProvider,
    purchasedPromotionItemMapper: PurchasedPromotionItemMapper,
    filterScreenViewModel: FilterScreenViewModel,
    settingsRepository: ChatSettingsRepository,
    citiesInteractor: ItemsListSource,
    specialistRepository: MarkFavoriteUserUseCase,
    titledNameMapper: TranslationNamesMapper,
    itemListMapper: ItemListMapper<TitledItem, ItemLabel, SnapshotStateList<ItemLabel>>,
    chatFeatureUseCase: ChatFeatureUseCase,
    sourceFactory: (SearchEntity) -> SpecialistByServicePaginationSource,
) = SpecialistByServiceViewModel(
    dispatcherProvider,
    purchasedPromotionItemMapper,
    filterScreenViewModel,
    settingsRepository,
    citiesInteractor,
    specialistRepository,
    titledNameMapper,
    itemListMapper,
    chatFeatureUseCase,
    sourceFactory,
)

private fun MultiSelectViewModel(
    dispatchers: DispatcherProvider,
    interactor: ItemsInteractor,
    itemListMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    initialSelection: List<Region>,
) = MultiSelectViewModel(dispatchers, interactor, itemListMapper, initialSelection)

/**
 * orEmpty turns a null initialSelection into an empty list before it reaches the view model.
 */
private fun SelectionListViewModel(
    dispatchers: DispatcherProvider,
    interactor: Interactor,
    itemListMapper: ItemListMapper<TitledItem, Region, SnapshotStateList<Region>>,
    request: ActionParams,
    initialSelection: List<Region>?,
) = SelectionListViewModel(dispatchers, interactor, itemListMapper, request, initialSelection.orEmpty())

/** The type-of-service groups request for the given services: one items request per service. */
private fun ServicesListRequest(input: List<TitledItem>) =
    ActionParams(requests = input.map { service -> EventParams(service.id) })

/**
 * Copies the three translations field by field into a TranslatableTitleEntity and keeps any nulls.
 */
private fun DefaultTitledItem(id: String, title: String, name: TranslatableTitle) =
    DefaultTitledItem(id, title, TranslatableTitleEntity(en = name.en, ru = name.ru, tr = name.tr))

/**
 * Named arguments keep each language in its own field, even though tr is listed before ru.
 */
private fun TranslatableTitle(english: String?, russian: String?, turkish: String?) =
    TranslatableTitle(en = english, tr = turkish, ru = russian)

/**
 * Exposes each Region's translatableTitle as details, so the mapping blocks above can read
 * english, russian and turkish.
 */
private val Region.details: TranslatableTitle get() = translatableTitle
private val TranslatableTitle.english: String? get() = en
private val TranslatableTitle.russian: String? get() = ru
private val TranslatableTitle.turkish: String? get() = tr
