/*
 * Loads the category list once, when the view model is created, and exposes it as a read-only
 * state flow. The state goes from Idle to Initial and then to the ViewState that
 * mapToViewStateEmpty builds from the use case's UiState using categoryMapper.
 */
package work.connect.w.feature.common.home.all.categories.ui

import app.result.ViewState
import app.dispatchers.DispatcherProvider
import services.DorvoVikRepository
import category.CategoryItem
import categorymapping.CategoryListMapper
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import work.connect.w.core.base.data.util.mapToViewStateEmpty

class AllCategoriesViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val allCategoriesUseCase: DorvoVikRepository,
    private val categoryMapper: CategoryListMapper,
) : BaseViewModel(
        coroutineContextProvider,
    ) {
    val mutableState = MutableStateFlow<ViewState<List<CategoryItem>>>(ViewState.Idle)
    val state: StateFlow<ViewState<List<CategoryItem>>> = mutableState.asStateFlow()

    init {
        launch {
            mutableState.value = ViewState.Initial
            mutableState.value =
                mapToViewStateEmpty(
                    categoryMapper,
                ) {
                    // Only the use case call runs on backgroundContext; the resulting state is
                    // assigned after withContext returns to the launching context.
                    withContext(backgroundContext) {
                        allCategoriesUseCase.getAllCategories()
                    }
                }
        }
    }
}
