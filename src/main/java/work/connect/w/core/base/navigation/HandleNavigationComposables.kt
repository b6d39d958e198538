package work.connect.w.core.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import work.connect.w.core.navigation.navigateBack

/**
 * All three entries call navigateBack the same way; they are separate values so callers can pick
 * one as a default back handler.
 */
object HandleNavigationComposables {
    val entryComposable = @Composable { navController: NavController ->
        navigateBack(navController)
    }
    val secondEntryComposable = @Composable { navController: NavController ->
        navigateBack(navController)
    }
    val thirdEntryComposable = @Composable { navController: NavController ->
        navigateBack(navController)
    }
}
