package work.connect.w.feature.common.home.all.categories.ui.di

import app.dispatchers.DispatcherProvider
import services.DorvoVikRepository
import categorymapping.CategoryListMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.home.all.categories.ui.AllCategoriesViewModel

/**
 * Needs allCategoriesDataModule, or another module binding DorvoVikRepository and
 * CategoryListMapper, loaded alongside it, otherwise resolving this view model fails.
 */
val allCategoriesUiModule = module {

    // Koin scopes the instance to its owner's view model store, so it survives configuration
    // changes.
    viewModel<AllCategoriesViewModel> {
        AllCategoriesViewModel(
            coroutineContextProvider = get<DispatcherProvider>(),
            allCategoriesUseCase = get<DorvoVikRepository>(),
            categoryMapper = get<CategoryListMapper>(),
        )
    }
}
