/*
 * Drives the customer home screen: on creation it requests all home content and publishes each
 * stage of the request through viewState. The response from the remote source goes to
 * baseResultToViewState together with the home mapper. Separately, the search paging base class
 * gets its starting params from createParam and converts paged blog entities through mapItem and
 * the blog entity mapper.
 */
package work.connect.w.feature.role.customer.home.ui.info.view

import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import app.dispatchers.DispatcherProvider
import app.blog.entity.BlogSearchParamEntity
import mapping.mapList
import app.blog.entity.BlogEntity
import blog.Blog
import kotlinx.coroutines.launch
import app.home.HomeMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import blog.mapper.BlogEntityMapper
import remote2.RemoteDataSource
import app.result.Outcome
import home.HomeScreenSection
import work.connect.w.core.base.data.util.baseResultToViewState
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel

class HomeScreenViewModel
constructor(
        coroutineContextProvider: DispatcherProvider,
        private val allHomeContentUseCase: RemoteDataSource,
        private val homeScreenMapper: HomeMapper,
        private val blogEntityMapper: BlogEntityMapper,
        pagingSourceFactory: (BlogSearchParamEntity) -> BlogLazyRowPaginationSource
) : BaseSearchPagingViewModel<List<BlogEntity>, List<Blog>, BlogSearchParamEntity, BlogLazyRowPaginationSource>(
        dispatchers = coroutineContextProvider,
        pagingSourceFactory = pagingSourceFactory
) {

    // Starts as Idle, then becomes Loading, then the outcome of the request; only this class
    // writes it, and viewState exposes it read-only.
    private val _mutableViewState = MutableStateFlow<Outcome<HomeScreenSection>>(Outcome.Idle)
    val viewState = _mutableViewState.asStateFlow()

    // The request starts on creation, and because getHomeContent is public it can be called again
    // to reload.
    init {
        getHomeContent()
    }

    override fun mapItem(item: List<BlogEntity>) = item.mapList(blogEntityMapper)

    // Paging starts at the first page.
    override fun createParam() = BlogSearchParamEntity(
            listChunked = 1
    )

    // Shows the loading state, then the mapped result of the home content request.
    fun getHomeContent() {
        launch(
                context = coroutineContext
        ) {
            _mutableViewState.value = Outcome.Loading
            // The remote call runs on this view model's coroutine context, and the outcome it
            // produces replaces Loading.
            _mutableViewState.value = baseResultToViewState(
                    mapper = homeScreenMapper
            ) {
                withContext(this@HomeScreenViewModel.coroutineContext) {
                    allHomeContentUseCase.getAllHomeContent()
                }
            }
        }
    }
}
