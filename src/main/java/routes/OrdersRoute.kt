package routes

import app.list.item.TitledItem
import work.connect.w.R

/**
 * Guest bottom navigation entry: orders.
 */
object OrdersRoute : TitledItem(
    R.drawable.ic_orders_foreground,
    R.drawable.ic_orders_background,
    R.string.bottom_nav_orders,
    "GuestOrders",
    "Orders"
)
