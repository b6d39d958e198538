/*
 * Singleton TitledItem built from profile icon drawables, a label resource and two fixed strings.
 */
package specialist.nav

import app.list.item.TitledItem
import work.connect.w.R

object ProfileTab: TitledItem(
    R.drawable.ic_profile_foreground,
    R.drawable.ic_profile_background,
    R.string.bottom_nav_profile,
    "SpecialistProfile",
    "Profile"
)
