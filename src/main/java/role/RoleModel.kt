package role

/**
 * The role of a signed-in user as the UI sees it.
 */
sealed class RoleModel {
    /**
     * These are objects, so roles compare by identity and a when over them can be exhaustive.
     */
    object Customer : RoleModel()
    object Specialist : RoleModel()
    object Guest : RoleModel()
}
