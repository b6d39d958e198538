/*
 * Each time the action runs, it hands the destination captured at construction to the navigator.
 */
package work.connect.w.feature.common.user.info.ui.view

import destination.Destination
import app.navigation2.NavFlowNavigator

private class ScreenContentContentAction(

    private val navigator: NavFlowNavigator,
    private val destination: Destination

) : () -> Unit {

    override fun invoke() {
        navigator.navigate(destination)
    }
}
