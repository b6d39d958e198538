/*
 * Singleton TitledItem built from home icon drawables, a label resource and two fixed strings.
 */
package specialist.nav

import app.list.item.TitledItem
import work.connect.w.R

object HomeTab : TitledItem(
    R.drawable.ic_home_foreground,
    R.drawable.ic_home_background,
    R.string.bottom_nav_home,
    "SpecialistHome",
    "Home",
)
