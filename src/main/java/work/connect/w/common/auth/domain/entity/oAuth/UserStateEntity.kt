/*
 * Holds user states; its single value is NeedUserUpdateInfo.
 */
package work.connect.w.common.auth.domain.entity.oAuth

enum class UserStateEntity {
    NeedUserUpdateInfo
}
