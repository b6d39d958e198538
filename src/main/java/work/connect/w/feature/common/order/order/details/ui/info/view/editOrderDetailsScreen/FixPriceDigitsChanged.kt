/*
 * Guards the fixed price field: only text that TextUtils.isDigitsOnly accepts reaches fixPrice.a,
 * so "120" is stored while "12.5" or "-3" is silently dropped.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import android.text.TextUtils

class FixPriceDigitsChanged(
    private val viewModel: EditOrderDetailsViewModel,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        if (TextUtils.isDigitsOnly(it)) viewModel.orderState.fixPrice.a(it)
    }
}
