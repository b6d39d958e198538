/*
 * Click handler that only calls navigateUp on the navController held by the given
 * NavFlowNavigator; it does not touch the view model.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.navigation2.NavFlowNavigator

class NavigateBackClick(
    private val controller: NavFlowNavigator,
) : () -> Unit {
    override operator fun invoke() {
        controller.navController.navigateUp()
    }
}
