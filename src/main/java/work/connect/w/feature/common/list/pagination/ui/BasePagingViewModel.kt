package work.connect.w.feature.common.list.pagination.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import property.delegate.FactoryProperty
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import viewmodel.BaseViewModel

/**
 * BasePagingViewModel is an abstract base class for managing paginated data with Kotlin Coroutines.
 * It turns a paging source into a flow of paginated data, typically shown in a list-based UI.
 *
 * @param SourceType the type of data fetched from the source.
 * @param DisplayType the type of data that will be displayed after mapping the source data.
 * @param ParamType the type of parameter used to initialize the pagingSourceFactory.
 * @param PagingSource the class type that extends PagingSource to provide data.
 * @param dispatchers an object providing coroutine dispatchers for different contexts.
 * @param pagingSourceFactory a factory function to create a new instance of PagingSource.
 */
abstract class BasePagingViewModel<SourceType : Any, DisplayType : Any, ParamType, PagingSource : androidx.paging.PagingSource<Int, SourceType>>(
    dispatchers: DispatcherProvider,
    pagingSourceFactory: (param: ParamType) -> PagingSource
) : BaseViewModel(dispatchers) {

    /**
     * a delegate property that creates a paging source based on the provided factory and parameter.
     */
    private val pagingSourceFactory = FactoryProperty(pagingSourceFactory)

    /**
     * pagingSource represents the current data source creating the paginated flow of data.
     */
    val pagingSource: PagingSource? by this.pagingSourceFactory

    /**
     * pagingData is a StateFlow object that holds a flow of paginated data. The data is
     * computed by creating a new Pager, applying the pagingSourceFactory and loading the data
     * in pages of the defined size. Each page is first filtered through accept and the accepted
     * items are then transformed through mapItem.
     */
    val pagingData: StateFlow<PagingData<DisplayType>> = Pager(
        PagingConfig(pageSize = 10)
    ) { this.pagingSourceFactory.create(createParam()) }
        .flow
        .distinctUntilChanged()
        .map { data ->
            data.filter { accept(it) }
                .map { mapItem(it) }
        }
        .flowOn(backgroundContext)
        .cachedIn(viewModelScope)
        // Started through the (dispatching) main context, so the pager asks for its first source once the
        // subclass is constructed: createParam reads the subclass's own values.
        .stateIn(
            scope = viewModelScope + mainContext,
            started = SharingStarted.Eagerly,
            initialValue = PagingData.empty()
        )

    /**
     * invalidate is a function that invalidates the pagingSource, triggering a refresh
     * on the next data load.
     */
    fun invalidate() {
        // Only the source most recently made by the pager's factory is reached here, and nothing
        // happens while none has been made yet. Invalidating it makes the pager ask the factory
        // for a new source, which calls createParam again, so a changed parameter takes effect on
        // that reload.
        pagingSource?.invalidate()
    }

    /**
     * accept is a function that takes an item of SourceType and returns a Boolean indicating
     * whether the given item should be included in the displayed data.
     *
     * @param item the data item of type SourceType to be filtered.
     * @return Boolean indicating if the item should be accepted.
     */
    open fun accept(item: SourceType): Boolean = true

    /**
     * mapItem is an abstract function that transforms the given data item of SourceType into an instance
     * of DisplayType, typically for display purposes.
     *
     * @param item the data item of type SourceType to be mapped.
     * @return mapped item of type DisplayType.
     */
    abstract fun mapItem(item: SourceType): DisplayType

    /**
     * createParam is an abstract function responsible for creating and returning a parameter of ParamType
     * which is used to initialize the pagingSourceFactory.
     *
     * @return an instance of ParamType.
     */
    abstract fun createParam(): ParamType
}
