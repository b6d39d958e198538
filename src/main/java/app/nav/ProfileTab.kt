/*
 * Declares the profile navigation tab as a single shared TitledItem instance.
 */
package app.nav

import app.list.item.TitledItem
import work.connect.w.R

object ProfileTab : TitledItem(
    R.drawable.ic_profile_foreground,
    R.drawable.ic_profile_background,
    R.string.bottom_nav_profile,
    "CustomerProfile",
    "Profile"
)
