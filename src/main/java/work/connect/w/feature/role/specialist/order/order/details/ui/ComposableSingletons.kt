/*
 * Holds two composable lambdas in a singleton object, so each is created once and the order
 * details screen passes the same instances on every recomposition.
 */
package work.connect.w.feature.role.specialist.order.order.details.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import work.connect.w.feature.role.specialist.order.order.details.ui.widget.CustomerTitle
import work.connect.w.feature.role.specialist.order.order.details.ui.widget.OrderCardHeader

object ComposableSingletons {
    val orderCardHeaderLambda: @Composable () -> Unit = {
        OrderCardHeader()
    }
    /**
     * The receiver is LazyItemScope, so this lambda can be handed straight to a LazyColumn item as
     * its content.
     */
    val customerTitleLambda: @Composable LazyItemScope.() -> Unit = {
        CustomerTitle()
    }
}
