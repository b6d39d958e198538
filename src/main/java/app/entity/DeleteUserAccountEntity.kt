/*
 * Carries the server's message returned after a user account is deleted.
 */
package app.entity

data class DeleteUserAccountEntity(
    val message: String
)
