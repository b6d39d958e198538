/*
 * Holds home screen state. On creation it loads the home content and exposes it as a read-only
 * state flow that moves from Idle to Loading to the mapped outcome. The base paging view model
 * handles blog pagination, using the mapper and search parameter defined here.
 */
package work.connect.w.feature.role.specialist.home.main.home.ui.info.view

import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import app.dispatchers.DispatcherProvider
import app.blog.entity.BlogSearchParamEntity
import mapping.mapList
import app.blog.entity.BlogEntity
import blog.Blog
import app.home.HomeMapper as AllContentMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import blog.mapper.BlogEntityMapper
import app.result.Outcome
import home.HomeScreenSection
import remote2.RemoteDataSource as HomeContentUseCase
import work.connect.w.core.base.data.util.baseResultToViewState
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel

class HomeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val allHomeContentUseCase: HomeContentUseCase,
    private val homeScreenMapper: AllContentMapper,
    private val blogEntityMapper: BlogEntityMapper,
    blogSourceFactory: (BlogSearchParamEntity) -> BlogLazyRowPaginationSource,
) : BaseSearchPagingViewModel<List<BlogEntity>, List<Blog>, BlogSearchParamEntity, BlogLazyRowPaginationSource>(coroutineContextProvider, blogSourceFactory) {

    /**
     * Starts at Idle so collectors have a value before the first load; only this class writes it,
     * and callers read homeContent.
     */
    private val mutableHomeContent = MutableStateFlow<Outcome<HomeScreenSection>>(Outcome.Idle)
    val homeContent: StateFlow<Outcome<HomeScreenSection>> = mutableHomeContent.asStateFlow()

    /**
     * Loading starts at construction, so the UI makes no first call; calling getHomeContent again
     * reruns the Loading-then-result cycle.
     */
    init {
        getHomeContent()
    }

    fun getHomeContent() {
        launch {
            mutableHomeContent.value = Outcome.Loading
            // baseResultToViewState takes the fetched result and homeScreenMapper and yields the
            // Outcome that replaces Loading.
            val result =
                baseResultToViewState(homeScreenMapper) {
                    // the use case runs on the base view model's background context
                    withContext(backgroundContext) { allHomeContentUseCase.getAllHomeContent() }
                }
            mutableHomeContent.value = result
        }
    }

    /**
     * Maps one page's BlogEntity list to Blog models with blogEntityMapper.
     */
    override fun mapItem(item: List<BlogEntity>): List<Blog> {
        return item.mapList(blogEntityMapper)
    }

    /**
     * Every blog search uses listChunked = 1.
     */
    override fun createParam() = BlogSearchParamEntity(listChunked = HOME_SCREEN_CHUNKED)

    companion object {
        const val HOME_SCREEN_CHUNKED = 1
    }
}
