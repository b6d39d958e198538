/*
 * Maps a chosen gender to a matching drawable avatar, then stores both the avatar and the gender
 * in the user state, so the picture follows the selection.
 */
package work.connect.w.feature.common.user.info.ui.view

import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO

private class GenderChanged(
    private val model: EnterUserInfoViewModel
) : (GenderItem) -> Unit {

    override fun invoke(p1: GenderItem) {

        // The when has no else branch, so adding a GenderItem case stops this from compiling until
        // it gets an avatar.
        val avatar = when (p1) {
            GenderItem.Female -> ImageVO.Resource(R.drawable.female)
            GenderItem.Male -> ImageVO.Resource(R.drawable.male)
            GenderItem.NotIndicated -> ImageVO.Resource(R.drawable.undefined_user)
        }

        model.userState.avatar.setValue(avatar)
        model.userState.gender.setValue(p1)
    }
}
