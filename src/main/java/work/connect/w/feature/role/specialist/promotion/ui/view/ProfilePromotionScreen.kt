/*
 * Builds a promotions screen: a scaffold with a toolbar, a header with tabs and search text, and a
 * three-page horizontal pager whose pages show a promotion list, connected promotions or purchase
 * history. ProfilePromotionScreen collects the promotions, tab types and search query from its
 * view model as state and passes them down through the scaffold to PromotionScreenHeader. That
 * header hands one PagerState to both the tab header and the pager, so both stay on the same page.
 * Each page picks its content by the tab type at its index, and the pages' refresh callbacks
 * reload the view models behind the other pages.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import promotion.Promotion
import app.result.ViewState
import work.connect.w.feature.common.common_ui.util.actionOnLifecycleEvent
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.role.specialist.promotion.ui.view.model.PromotionTypeOfScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.ConnectedPromotionListScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.PromotionHistoryScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.screens.PromotionListScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ConnectedPromotionListViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.ProfilePromotionScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.UsersBoughtPromotionsViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.PromotionHeader
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.PromotionToolBar

@Composable
fun ProfilePromotionScreen(
  showSecondPage: Boolean = false,
  goToPromotionScreen: (String) -> Unit,
  onBackClick: () -> Unit
) {
  val promotionViewModel: ProfilePromotionScreenViewModel = koinViewModel()
  val infoState by promotionViewModel.promotions.collectAsState()
  val promotionTypesOfScreenState by promotionViewModel.promotionTypes.collectAsState()
  val searchQuery by promotionViewModel.searchQuery.collectAsState()
  // When showSecondPage is true the pager opens at index 1, which is the second entry of the
  // promotion types list rather than a fixed screen.
  val pagerState = rememberPagerState(initialPage = if (showSecondPage) 1 else 0)
  // Only ON_CREATE starts loading, and every other lifecycle event is ignored, so returning to the
  // screen later does not reload the promotions.
  actionOnLifecycleEvent { event ->
    when (event) {
      Lifecycle.Event.ON_CREATE -> promotionViewModel.getAllPromotions()
      else -> Unit
    }
  }
  // The search query lives in the view model, and each keystroke goes through updateSearchQuery
  // and comes back as collected state.
  PromotionScreenScaffold(
    viewState = infoState,
    pagerState = pagerState,
    typeOfScreenList = promotionTypesOfScreenState,
    searchQuery = searchQuery,
    updateSearchText = {
      promotionViewModel.updateSearchQuery(it)
    },
    goToPromotionScreen = goToPromotionScreen,
    onBackClick = onBackClick,
    onSupportChatClick = {
    }
  )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PromotionScreenScaffold(
  viewState: ViewState<List<Promotion>>,
  pagerState: PagerState,
  typeOfScreenList: List<PromotionTypeOfScreen>,
  searchQuery: String,
  updateSearchText: (String) -> Unit,
  goToPromotionScreen: (String) -> Unit,
  onBackClick: () -> Unit,
  onSupportChatClick: () -> Unit
) {
  Scaffold(
    topBar = {
      PromotionToolBar(
        onBackClick,
        onSupportChatClick
      )
    },
  ) { paddingValues ->
    PromotionScreenHeader(
      viewState = viewState,
      pagerState = pagerState,
      promotionTypes = typeOfScreenList,
      searchQuery = searchQuery,
      goToPromotionScreen = goToPromotionScreen,
      updateSearchText = updateSearchText
    )
  }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun ProfilePromotionScreenContent(
  screen: PromotionTypeOfScreen,
  list: List<Promotion>,
  searchQuery: String,
  goToPromotionScreen: (String) -> Unit
) {
  // Both view models are fetched by class from the composition's view model owner, so every pager
  // page gets the same instance of each class. This sharing is what lets one page's callback
  // refresh data shown on another. The boolean parameters only take effect when an instance is
  // first created.
  val connectedPromotionsViewModel = koinViewModel<ConnectedPromotionListViewModel>{
    parametersOf(true)
  }
  val promotionHistoryScreenViewModel = koinViewModel<UsersBoughtPromotionsViewModel>{
    parametersOf(false)
  }
  // The screen type comes from the tab list at the page index, not from the page number itself, so
  // the order of the list decides what each page shows. Any type not matched here renders nothing.
  when (screen) {
    // After a change on the list page, both the history and the connected-promotions view models
    // reload.
    PromotionTypeOfScreen.AboutAPromotion -> {
      PromotionListScreen(
        promotionList = list,
        goToPromotionScreen = goToPromotionScreen,
        updatePromotionHistory = {
          promotionHistoryScreenViewModel.getConnectedPromotions()
          connectedPromotionsViewModel.getConnectedPromotions()
        }
      )
    }

    // This page reloads only the history view model, since it already holds the
    // connected-promotions one itself.
    PromotionTypeOfScreen.PromotionService -> {
      ConnectedPromotionListScreen(
        viewModel = connectedPromotionsViewModel,
        searchQuery = searchQuery,
        updatePromotionHistory = {
          promotionHistoryScreenViewModel.getConnectedPromotions()
        },
      )
    }

    PromotionTypeOfScreen.PromotionHistory -> {
      PromotionHistoryScreen(
        viewModel = promotionHistoryScreenViewModel,
        searchQuery = searchQuery
      )
    }

    else -> {

    }
  }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PromotionScreenHeader(
  viewState: ViewState<List<Promotion>>,
  pagerState: PagerState,
  promotionTypes: List<PromotionTypeOfScreen>,
  searchQuery: String,
  goToPromotionScreen: (String) -> Unit,
  updateSearchText: (String) -> Unit
) {
  Column(modifier = Modifier.fillMaxWidth()) {
    // The header reads the selected tab from pagerState.currentPage, so swiping the pager moves
    // the highlighted tab.
    PromotionHeader(
      typeOfScreens = promotionTypes,
      pagerState = pagerState,
      selectedPage = pagerState.currentPage,
      searchQuery = searchQuery,
      updateSearchText = updateSearchText,
    )

    // Both branches build a pager with a fixed count of 3 that indexes promotionTypes by page, so
    // the list must hold at least three entries. The emptyContent branch passes an empty list, so
    // the connected and history pages, which load through their own view models, stay reachable
    // without promotions.
    AnimatedViewStateEmptyContent(
      viewState = viewState,
      emptyContent = {
        HorizontalPager(count = 3, state = pagerState) { page ->
          ProfilePromotionScreenContent(
            list = listOf(),
            screen = promotionTypes[page],
            searchQuery = searchQuery,
            goToPromotionScreen = goToPromotionScreen
          )
        }
      }) { list ->
      HorizontalPager(count = 3, state = pagerState) { page ->
        ProfilePromotionScreenContent(
          list = list,
          screen = promotionTypes[page],
          searchQuery = searchQuery,
          goToPromotionScreen = goToPromotionScreen
        )
      }
    }
  }
}
