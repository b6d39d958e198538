/*
 * Singleton TitledItem built from order icon drawables, a label resource and two fixed strings.
 */
package specialist.nav

import app.list.item.TitledItem
import work.connect.w.R

object OrdersTab : TitledItem(
    R.drawable.ic_orders_foreground,
    R.drawable.ic_orders_background,
    R.string.bottom_nav_orders,
    "SpecialistOrders",
    "Orders",
)
