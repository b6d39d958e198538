package routes

import app.list.item.TitledItem
import work.connect.w.R

/**
 * Guest bottom navigation entry: home, the guest's start tab.
 */
object DashboardRoute : TitledItem(
    R.drawable.ic_home_foreground,
    R.drawable.ic_home_background,
    R.string.bottom_nav_home,
    "InitialHome",
    "Home"
)
