/*
 * Two presence states for a user, Online or Offline, with nothing between.
 */
package work.connect.w.core.common_enum.domain.status

enum class UserStatusEntity { Online, Offline }
