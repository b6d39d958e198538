/*
 * Names the two avatar tabs, male and female, each with its title string resource.
 */
package work.connect.w.feature.common.avatar.selector.ui.view.data

import title.Titled
import work.connect.w.R

enum class TypeOfAvatarSelectorScreen(override val title: Int) : Titled {

    Male(R.string.male),
    Female(R.string.female);
}
