/*
 * Declares the home navigation tab as a single shared TitledItem instance.
 */
package app.nav

import app.list.item.TitledItem
import work.connect.w.R

object HomeTab : TitledItem(
    R.drawable.ic_home_foreground,
    R.drawable.ic_home_background,
    R.string.bottom_nav_home,
    "CustomerHome",
    "Home"
)
