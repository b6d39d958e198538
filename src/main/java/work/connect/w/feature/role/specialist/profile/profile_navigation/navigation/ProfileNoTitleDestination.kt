/*
 * Shows the specialist-role profile screen without reading any route argument. The token is always
 * an empty string, and each callback goes to a ProfileNoTitle action built from the same
 * navigator.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavFlowNavigator
import work.connect.w.R
import work.connect.w.feature.common.profile.profile.info.ui.info.ProfileScreen

internal class ProfileNoTitleDestination(
    private val onBack: () -> Unit,
    private val navigator: NavFlowNavigator
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // The back-stack entry is accepted to match the destination signature but never read.
        ProfileScreen(
            userRole = stringResource(R.string.specialist),
            token = "",
            nextScreen = ProfileNoTitleOpenUserAction(navigator),
            openFavouritesScreen = ProfileNoTitleOpenSettingsAction(navigator),
            goToOtpCodeScreen = ProfileNoTitleOpenPhoneAction(navigator),
            logout = remember(onBack) { { onBack() } }
        )
    }
}
