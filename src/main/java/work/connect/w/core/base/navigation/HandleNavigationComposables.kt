/*
 * Holds three composable lambdas that can serve as back content for handleNavigation; each calls
 * NavigateBack with the given controller, so they differ only in which helper defaults to which.
 */
package work.connect.w.core.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import work.connect.w.core.navigation.NavigateBack

object HandleNavigationComposables {
    val entryComposable = @Composable { navController: NavController ->
        NavigateBack(navController)
    }
    val secondEntryComposable = @Composable { navController: NavController ->
        NavigateBack(navController)
    }
    val thirdEntryComposable = @Composable { navController: NavController ->
        NavigateBack(navController)
    }
}
