package app.userinfo2

import collectionutils.CollectionMapperUtils
import work.connect.w.feature.common.user.info.ui.di.userInfoModule

object UserInfoItems {
    /**
     * Wraps the single module in a one-element list.
     */
    val items  =
     CollectionMapperUtils.wrapInList(userInfoModule)
}
