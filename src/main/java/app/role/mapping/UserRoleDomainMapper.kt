package app.role.mapping

import app.entity.UserSessionEntity
import app.result2.Mapper
import role.RoleModel

/**
 * The role of a new session, as the UI sees it.
 */
class UserRoleDomainMapper(
    private val userRoleEntityMapper: UserRoleEntityMapper = UserRoleEntityMapper(),
) : Mapper<UserSessionEntity, RoleModel> {
    /**
     * Only the session's role is read; no other session field reaches the UI model.
     */
    override fun map(from: UserSessionEntity): RoleModel = userRoleEntityMapper.map(from.role)
}
