package role

/**
 * Role of the current user as the chat screen sees it. Undefined until the stored session role has
 * been read.
 */
enum class UserRole {
    Customer,
    Specialist,
    Guest,
    /**
     * Undefined is not a real role; it means the stored role is not known yet.
     */
    Undefined
}
