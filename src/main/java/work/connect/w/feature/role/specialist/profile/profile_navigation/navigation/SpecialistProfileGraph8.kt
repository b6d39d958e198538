/*
 * Shows the language selection screen in the specialist profile flow. Its close action pops the
 * current entry off the navigation back stack.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable

import app.navigation2.NavFlowNavigator

import work.connect.w.feature.common.profile.profile.info.ui.info.SelectLanguageScreen

@Composable
internal fun SpecialistSelectLanguageDestination(
    navigator: NavFlowNavigator,
) {
    SelectLanguageScreen { navigator.navController.popBackStack() }
}
