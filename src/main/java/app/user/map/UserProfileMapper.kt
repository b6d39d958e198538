/*
 * Assembles an OAuth response entity from the remote model and hands role, state and info to their
 * own mappers.
 */
package app.user.map

import app.result2.Mapper
import app.role2.UserRoleMapper
import auth.OAuthResponseEntity
import oauth.InfoToUpdateModel
import oauth.OAuthResponseModel
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.feature.common.auth.data.model.oAuth.UserStateModel

class UserProfileMapper(
    private val roleModelMapper: UserRoleMapper,
    private val userStateModelMapper: UserStateMapper,
    private val infoToUpdateModelMapper: ItemTextMapper
) : Mapper<OAuthResponseModel, OAuthResponseEntity> {
    /**
     * Null token, refresh token and expiration date become empty strings, while a null role
     * becomes Specialist, a null state becomes NeedUserUpdateInfo and a null info becomes
     * InfoToUpdateModel(), so each sub-mapper gets a non-null value.
     */
    override fun map(item: OAuthResponseModel): OAuthResponseEntity = OAuthResponseEntity(
        token = item.token ?: "",
        refreshToken = item.refreshToken ?: "",
        expirationDate = item.expirationDate ?: "",
        role = roleModelMapper.toEntity(item.role ?: UserRoleModel.Specialist),
        step = userStateModelMapper.map(item.state ?: UserStateModel.NeedUserUpdateInfo),
        needUpdateInfo = infoToUpdateModelMapper.map(item.info ?: InfoToUpdateModel())
    )
}
