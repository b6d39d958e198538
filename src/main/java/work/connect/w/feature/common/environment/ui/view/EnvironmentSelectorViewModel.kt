/*
 * Loads a list of environments into a state flow for the UI and lets the user pick one.
 * Construction starts the first load. Selecting an environment saves it, reloads the list, then
 * passes the item to the dependency switcher.
 */
package work.connect.w.feature.common.environment.ui.view

import app.data.source.ItemDataSource
import app.data.source.ListDataSource
import app.dispatchers.DispatcherProvider
import app.environment.EnvironmentEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import environment2.Environment as ItemModel
import environment2.ItemMapper
import environment2.ListMapper
import app.result.Outcome
import app.common.contract.DependencySwitcher
import viewmodel.BaseViewModel
import work.connect.w.core.base.data.util.mapToViewState

class EnvironmentSelectorViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val useCase: ListDataSource,
    private val selectEnvironment: ItemDataSource,
    private val itemMapper: ItemMapper,
    private val listMapper: ListMapper,
    private val dependencySwitcher: DependencySwitcher
) : BaseViewModel(coroutineContextProvider) {
    /**
     * Starts as Idle, so collectors see Idle until the first load sets Loading.
     */
    private val mutableState = MutableStateFlow<Outcome<List<ItemModel>>>(Outcome.Idle)
    val state: StateFlow<Outcome<List<ItemModel>>> = mutableState.asStateFlow()

    init {
        launch {
            loadEnvironmentList()
        }
    }

    /**
     * Each call publishes Loading before fetching, so a reload after selection briefly replaces
     * the shown list.
     */
    private suspend fun loadEnvironmentList() {
        mutableState.value = Outcome.Loading
        val result = withContext(coroutineContext) {
            mapToViewState(listMapper) { useCase.fetchList() }
        }
        mutableState.value = result
    }

    /**
     * These steps run in order in one coroutine: the list is fetched only after saveItem returns,
     * and the switcher gets the item only after the new list is published.
     */
    fun selectEnv(item: ItemModel) {
        launch {
            val environmentEntity: EnvironmentEntity = itemMapper.convert(item)
            selectEnvironment.saveItem(environmentEntity)
            loadEnvironmentList()
            dependencySwitcher.onEvent(item)
        }
    }
}
