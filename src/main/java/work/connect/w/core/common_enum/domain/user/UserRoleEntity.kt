/*
 * Three user roles, with ordinals Customer 0, Specialist 1 and Guest 2.
 */
package work.connect.w.core.common_enum.domain.user

enum class UserRoleEntity { Customer, Specialist, Guest }
