package routes

import app.list.item.TitledItem
import work.connect.w.R

/**
 * Guest bottom navigation entry: profile.
 */
object ProfileRoute : TitledItem(
    R.drawable.ic_profile_foreground,
    R.drawable.ic_profile_background,
    R.string.bottom_nav_profile,
    "GuestProfile",
    "Profile"
)
