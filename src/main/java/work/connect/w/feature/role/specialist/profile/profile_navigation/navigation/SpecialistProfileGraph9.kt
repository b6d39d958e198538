/*
 * Declares a navigation deep link that matches the balance-after-creating URI pattern.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.navDeepLink

internal val balanceAfterCreatingDeepLink = navDeepLink {
    uriPattern = "https://frontend-dev.app.example/balance-after-creating"
}
