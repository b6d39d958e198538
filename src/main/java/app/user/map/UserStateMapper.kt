/*
 * Maps the user state model to the entity value of the same name.
 */
package app.user.map

import app.result2.Mapper
import work.connect.w.common.auth.domain.entity.oAuth.UserStateEntity
import work.connect.w.feature.common.auth.data.model.oAuth.UserStateModel

class UserStateMapper : Mapper<UserStateModel, UserStateEntity> {
    /**
     * The when expression has one branch, so any new UserStateModel case needs a branch here
     * before the code compiles.
     */
    override fun map(item: UserStateModel): UserStateEntity = when (item) {
        UserStateModel.NeedUserUpdateInfo -> UserStateEntity.NeedUserUpdateInfo
    }
}
