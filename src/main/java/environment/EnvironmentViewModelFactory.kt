/*
 * Builds an EnvironmentSelectorViewModel for the AndroidX ViewModelProvider from the six
 * dependencies the factory holds.
 */
package environment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.source.ItemDataSource
import app.data.source.ListDataSource
import app.common.contract.DependencySwitcher
import app.dispatchers.DispatcherProvider
import environment2.ItemMapper
import environment2.ListMapper
import work.connect.w.feature.common.environment.ui.view.EnvironmentSelectorViewModel

class EnvironmentViewModelFactory(
    private val coroutineContextProvider: DispatcherProvider,
    private val useCase: ListDataSource,
    private val selectEnvironment: ItemDataSource,
    private val itemMapper: ItemMapper,
    private val listMapper: ListMapper,
    private val dependencySwitcher: DependencySwitcher
): ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, so every call builds the same view model type and casts it to
     * whatever T was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The dependencies are passed by position, so their order must match the
        // EnvironmentSelectorViewModel constructor, which takes two data sources and two mappers.
        return EnvironmentSelectorViewModel(
            coroutineContextProvider,
            useCase,
            selectEnvironment,
            itemMapper,
            listMapper,
            dependencySwitcher
        ) as T
    }
}
