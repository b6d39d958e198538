/*
 * Gender choices for display, each exposing its label resource as the Titled title.
 */
package work.connect.w.common_enum_ui.ui.gender.data

import androidx.annotation.StringRes

import title.Titled

import work.connect.w.R

enum class GenderItem(@StringRes override val title: Int) : Titled {
    Male(R.string.male),
    Female(R.string.female),
    NotIndicated(R.string.not_indicated_gender)
}
