package profile

import app.role2.UserRoleMapper

/**
 * Registered in the common profile data module with the role (account level) mapper; nothing in the
 * tree reads a member of it yet.
 */
class ProfileMapper(
    val accountLevelMapper: UserRoleMapper,
)
