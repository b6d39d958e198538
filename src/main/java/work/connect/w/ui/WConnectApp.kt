/*
 * Builds the app's Compose UI: when a connection is reported, it shows a NavHost moving between
 * splash, auth and active-session flows through a shared NavFlowNavigator. Otherwise it clears the
 * activity intent and shows a no-internet error, all inside the localized theme with transparent
 * system bars.
 */
package work.connect.w.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import routing.composable
import app.navigation2.EntryFlow
import app.navigation2.NavFlowNavigator
import work.connect.w.core.base.util.extenstions.clearActivityIntent
import work.connect.w.core.base.view.theme.AppTheme
import work.connect.w.feature.common.active_session_navigation.ActiveSessionAppNavigation
import work.connect.w.feature.common.auth.navigation.authGraph
import work.connect.w.feature.common.common_ui.widget.error.status.NoInternetError
import work.connect.w.feature.common.locale.ui.data.LocalizedContent
import work.connect.w.feature.common.splash.ui.view.InitialStateLoadingScreen

@Composable
fun WConnectAppNavigation() {
  val navController = rememberNavController()
  // Keyed on navController, so the same navigator is kept across recompositions and rebuilt only
  // if the controller changes.
  val appNavigator = remember(navController) {
    NavFlowNavigator(navController)
  }
  NavHost(navController, startDestination = "Splash") {

    composable(EntryFlow.SplashFlow) {
      InitialStateLoadingScreen(navController)
    }

    authGraph(EntryFlow.AuthFlow, appNavigator)

    composable(EntryFlow.SessionFlow) {
      // On leaving the session, the back stack is popped up to destination id 0, inclusive, before
      // the auth flow opens.
      ActiveSessionAppNavigation(
        goToAuthGraph = {
          appNavigator.navigate(EntryFlow.AuthFlow, NavOptions.Builder().setPopUpTo(0, true).build())
        }
      )
    }

  }
}

/**
 * isConnected is read once when the content is set, so a change in connectivity only takes effect
 * if this is called again.
 */
fun ComponentActivity.wConnectApp(isConnected: Boolean) {
  setContent {
    LocalizedContent {
      AppTheme {
        ProvideWindowInsets(false, true) {
          val darkIcons = MaterialTheme.colors.isLight
          val systemUiController = rememberSystemUiController()
          // SideEffect runs after each successful composition, so the bar icons follow the theme's
          // isLight value.
          SideEffect {
            systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = darkIcons)
          }

          if (isConnected) {
            WConnectAppNavigation()
          } else {
            LocalContext.current.clearActivityIntent()
            NoInternetError()
          }
        }
      }
    }
  }
}
