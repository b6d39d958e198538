/*
 * When invoked, moves back one step by calling navigateUp on the navigator's NavController.
 */
package work.connect.w.feature.common.user.info.ui.view

import app.navigation2.NavFlowNavigator

private class NavigateUpAction(
    private val navigator: NavFlowNavigator

) : () -> Unit {

    override fun invoke() {
        navigator.navController.navigateUp()
    }
}
