/*
 * Builds the specialist settings screen. It reads a role string from the back stack entry's
 * arguments, then passes settingsScreen a fixed list of settings items. Each item is bound to a
 * NavFlowNavigator call, and the screen also gets delete-account and back callbacks.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import app.navigation2.NavFlowNavigator

import routes.AppRoute

import work.connect.feature.common.profile.profile.info.ui.info.data.settings.ProfileSettings
import work.connect.w.feature.common.profile.profile.info.ui.info.settingsScreen

@Composable
internal fun SpecialistSettingsDestination(
    entry: NavBackStackEntry,
    onBack: () -> Unit,
    navigator: NavFlowNavigator,
) {
    // If the argument is missing or isn't a String, role becomes an empty string. That empty value
    // is still passed to the services editing route.
    val role = (entry.arguments?.get(AppRoute.Settings.argumentKey()) as? String).orEmpty()
    settingsScreen(
        items = listOf(
            ProfileSettings.PrivacyPolicy { navigator.privacyPolicy() },
            ProfileSettings.Language { navigator.selectLanguage() },
            ProfileSettings.Balance { navigator.identityBalance() },
            ProfileSettings.ProfilePromotion { navigator.promotion() },
            ProfileSettings.SpecialistServices { id ->
                navigator.specialistServicesEditingRoute(
                    specialistServiceRouteId = id,
                    role = role
                )
            },
            ProfileSettings.SupportChat { navigator.supportChatGraph() },
            ProfileSettings.ProfileNotifications { navigator.pushNotifications() },
            ProfileSettings.ProfileFAQ { navigator.faq() },
            ProfileSettings.Divider
        ),
        onDelete = { navigator.deleteAccountGraph() },
        onBack = onBack
    )
}
