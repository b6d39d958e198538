/*
 * The () -> Unit handed to EditOrderTopBar by ScreenContentTopBar. Invoking it calls back() on the
 * navigator's router.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import app.navigation2.NavFlowNavigator

internal class ScreenContentTopBarNavigation(
    private val navigation: NavFlowNavigator,
) : () -> Unit {
    override fun invoke() {
        navigation.router.back()
    }
}
