/*
 * Drives the guest home screen. On creation it reads three environment items on the IO context,
 * passes their paths to the environment provider and re-registers the session module. It also
 * starts the first home-section load. getHomeContent fetches the user first and only then the home
 * content, publishing Loading, then a mapped result or a Failure, through homeContent. Blog
 * pagination comes from the base search paging class, which this class supplies with an item
 * mapper and a search parameter.
 */
package work.connect.w.feature.role.guest.home.ui.view.screen

import com.calrebex.connect.w.feature.blog.ui.view.data.source.BlogLazyRowPaginationSource
import app.result2.Completion
import app.data.source.ItemDataSource
import app.dispatchers.DispatcherProvider
import app.blog.entity.BlogSearchParamEntity
import provider.EnvironmentProvider
import extensions.getContentOrNull
import app.home.HomeMapper
import home.HomeScreenSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import blog.mapper.BlogEntityMapper
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import profile.UserFetcher
import remote2.RemoteDataSource
import app.result.Outcome
import util.ObjectUtils
import mapping.mapList
import app.blog.entity.BlogEntity
import blog.Blog
import kotlinx.coroutines.launch
import work.connect.w.core.base.data.util.baseResultToViewState
import work.connect.w.feature.common.list.pagination.ui.BaseSearchPagingViewModel
import work.connect.w.feature.session.ui.sessionModule

/**
 * The base class is given the dispatcher provider and the factory that builds a blog pagination
 * source from a search parameter.
 */
internal class HomeScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val allHomeContentUseCase: RemoteDataSource,
    private val homeScreenMapper: HomeMapper,
    private val blogEntityMapper: BlogEntityMapper,
    private val selectedEnvUseCase: ItemDataSource,
    private val featureConfiguration: UserFetcher,
    private val environmentProvider: EnvironmentProvider,
    pagingSourceFactory: (BlogSearchParamEntity) -> BlogLazyRowPaginationSource
) : BaseSearchPagingViewModel<List<BlogEntity>, List<Blog>, BlogSearchParamEntity, BlogLazyRowPaginationSource>(coroutineContextProvider, pagingSourceFactory) {

    /**
     * Starts as Idle until the first load sets it to Loading; only this class writes it.
     */
    private val _homeContent = MutableStateFlow<Outcome<HomeScreenSection>>(Outcome.Idle)
    /**
     * Read-only view of the same flow, so the screen can observe but not change it.
     */
    val homeContent: StateFlow<Outcome<HomeScreenSection>> = _homeContent.asStateFlow()

    /** The home sections' state, as the screen reads it. */
    val homeState: StateFlow<Outcome<HomeScreenSection>> get() = homeContent

    /** The navigation commands, as the screen reads them. */
    val navigationEvents get() = navigationFlow

    init {
        launch {
            // All three environment reads run on ioContext. The Triple keeps their order: first is
            // the environment, second the deep link, third the socket path.
            withContext(ioContext) {
                Triple(
                    selectedEnvUseCase.fetchItem(),
                    selectedEnvUseCase.loadItem(),
                    selectedEnvUseCase.refreshItem()
                )
            }.let { environment ->
                environmentProvider.setEnvironment(
                    env = environment.first.getContentOrNull()!!.path,
                    deepLink = environment.second.getContentOrNull()!!.path,
                    socket = environment.third.getContentOrNull()!!.path
                )
            }
            // Re-register the session module once the environment paths are set
            unloadKoinModules(sessionModule)
            loadKoinModules(sessionModule)
        }
        // Starts the first load as its own coroutine, alongside the environment setup above.
        getHomeContent()
    }

    /**
     * Loads the home sections; also the retry of the error screen.
     */
    fun getHomeContent() = launch(ioContext) {
            // Set before fetchUser so the screen shows progress at once, including on a retry from
            // the error screen.
            _homeContent.value = Outcome.Loading
            // Home content loads only when the user fetch completes; an error shows the error
            // screen, whose retry calls this again.
            when (val result = featureConfiguration.fetchUser()) {
                is Completion.Done -> _homeContent.value =
                    baseResultToViewState(homeScreenMapper) {
                        // The result of getAllHomeContent is mapped by homeScreenMapper into the
                        // home section state.
                        withContext(ioContext) {
                            allHomeContentUseCase.getAllHomeContent()
                        }
                    }

                is Completion.Error -> _homeContent.emit(Outcome.Failure(ObjectUtils.toFailureCause(result.cause)))
            }
    }

    /**
     * Converts one page's entity list with blogEntityMapper into the Blog list type that the base
     * class exposes.
     */
    override fun mapItem(item: List<BlogEntity>) = item.mapList(blogEntityMapper)

    /**
     * Only listChunked is given, as 1; all other fields of the parameter keep their defaults.
     */
    override fun createParam(): BlogSearchParamEntity {
        return BlogSearchParamEntity(
            listChunked = 1,
        )
    }
}
