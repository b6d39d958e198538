/*
 * Shows the shared profile screen in the specialist role for a user id read from the back-stack
 * arguments. Each screen callback is routed to a ProfileDetail action built from the same
 * navigator, and logout is delegated to the caller's onBack.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import routes.Routes
import work.connect.w.R
import work.connect.w.feature.common.profile.profile.info.ui.info.ProfileScreen

internal class ProfileDetailDestination(
    private val onBack: () -> Unit,
    private val navigator: NavFlowNavigator
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing or non-string argument falls back to an empty id, which is passed on as the
        // screen's token.
        val userId = (backStackEntry.arguments?.get(Routes.Profile.key()) as? String).orEmpty()
        ProfileScreen(
            userRole = stringResource(R.string.specialist),
            token = userId,
            nextScreen = ProfileDetailOpenUserAction(navigator),
            openFavouritesScreen = ProfileDetailOpenSettingsAction(navigator),
            goToOtpCodeScreen = ProfileDetailOpenPhoneAction(navigator),
            logout = remember(onBack) { { onBack() } }
        )
    }
}
