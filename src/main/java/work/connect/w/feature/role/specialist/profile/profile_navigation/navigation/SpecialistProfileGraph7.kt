/*
 * Shows the privacy policy screen in the specialist profile flow. Its close action pops the
 * current entry off the navigation back stack.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable

import app.navigation2.NavFlowNavigator

import work.connect.w.feature.common.terms_of_service.PrivacyPolicyScreen

@Composable
internal fun SpecialistPrivacyPolicyDestination(
    navigator: NavFlowNavigator,
) {
    PrivacyPolicyScreen { navigator.navController.popBackStack() }
}
