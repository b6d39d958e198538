/*
 * Wraps two private composables, the order description screen and its create-order icon row, in
 * lambda properties so callers can pass them as composable content without reaching the private
 * functions.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.description

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import form.field.ValidatedValue
import app.selection.SelectableItem as Region
import work.connect.w.R
import work.connect.w.feature.role.customer.order.create.ui.view.widget.endCreateOrderIconRow

object OrderDescriptionSingletons {
    @Composable
    private fun iconRow() {
        // Loads the description drawable as a painter and hands it to the shared end icon row.
        endCreateOrderIconRow(
            painterResource(R.drawable.ic_create_order_description)
        )
    }

    // Sample screen: three always-valid fields, each holding the same placeholder value.
    @Composable
    private fun screen() {
        // Each validator returns true, so no value here is ever rejected; the 500 by 500 dp size
        // is fixed.
        OrderDescription(
            modifier = Modifier.size(500.dp, 500.dp),
            category = ValidatedValue(
                onValidate = { true },
                value = Region("", "Value")
            ),
            price = ValidatedValue(
                onValidate = { true },
                value = Region("", "Value")
            ),
            description = ValidatedValue(
                onValidate = { true },
                value = Region("", "Value")
            )
        )
    }

    /**
     * Created once with the object, so every read returns the same lambda instance.
     */
    val screenLambda: @Composable (() -> Unit) = { screen() }

    val iconRowLambda: @Composable (() -> Unit) = { iconRow() }
}
