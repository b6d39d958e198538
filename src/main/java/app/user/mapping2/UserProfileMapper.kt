/*
 * Builds an OAuth restore-account response entity from its model, replacing absent token, refresh
 * token and expiration date with empty strings.
 */
package app.user.mapping2

import app.auth.OAuthRestoreAccountResponseEntity
import app.auth3.OAuthRestoreAccountResponseModel
import app.result2.Mapper
import app.role2.UserRoleMapper
import work.connect.w.common_enum.data.role.UserRoleModel

class UserProfileMapper(
    val roleModelMapper: UserRoleMapper
) : Mapper<OAuthRestoreAccountResponseModel, OAuthRestoreAccountResponseEntity> {
    override fun map(item: OAuthRestoreAccountResponseModel): OAuthRestoreAccountResponseEntity {
        return OAuthRestoreAccountResponseEntity(
            token = item.token ?: "",
            refreshToken = item.refreshToken ?: "",
            expirationDate = item.expirationDate ?: "",
            role = roleModelMapper.toEntity(
                item.role ?: UserRoleModel.Guest
            )
        )
    }
}
