package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.selection.SelectableItem as Region
import app.result.Outcome
import app.user.model.CurrentUserInfo
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.util.successValueOrNull

private object ProfileScreenViewModelAddressWasChanged1 : Function4<ImageVO?, Region?, Region?, Outcome<*>, Boolean> {

    /**
     * This is true when the city, the district or the
     * avatar differs. A non-success outcome yields null, so any non-null value counts as a change.
     */
    override fun invoke(avatar: ImageVO?, city: Region?, district: Region?, userInfo: Outcome<*>) : Boolean {
        return city != userInfo.successValueOrNull<CurrentUserInfo>()?.city ||
                district != userInfo.successValueOrNull<CurrentUserInfo>()?.district ||
                avatar != userInfo.successValueOrNull<CurrentUserInfo>()?.avatar
    }
}
