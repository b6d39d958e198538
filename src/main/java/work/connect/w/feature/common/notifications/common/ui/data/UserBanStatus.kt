/*
 * A two-state ban result, and the main screen view model counts only IsBanned as banned.
 */
package work.connect.w.feature.common.notifications.common.ui.data

enum class UserBanStatus {
    IsBanned, IsUnbanned
}
