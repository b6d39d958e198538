/*
 * Declares the orders navigation tab as a single shared TitledItem instance.
 */
package app.nav

import app.list.item.TitledItem
import work.connect.w.R

object OrdersTab : TitledItem(
    R.drawable.ic_orders_foreground,
    R.drawable.ic_orders_background,
    R.string.bottom_nav_orders,
    "CustomerOrders",
    "Orders"
)
