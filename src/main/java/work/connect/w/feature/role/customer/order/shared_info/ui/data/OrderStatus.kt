/*
 * Lists order statuses, each tied to a string resource id for its title; UNRECOGNISED reuses the
 * same title resource as IN_WORK.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.data

import work.connect.w.R

enum class OrderStatus(val title: Int) {
    NEW(R.string.new_orders),
    COMPLETED(R.string.done_orders_title),
    NEGOTIATION(R.string.discussion_orders),
    CANCELLED(R.string.order_cancelled_tab),
    PRICE_IS_FIXED(R.string.fix_price_orders),
    IN_WORK(R.string.in_work_orders),
    UNRECOGNISED(R.string.in_work_orders),
}
