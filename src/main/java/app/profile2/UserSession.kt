package app.profile2

import work.connect.w.data.store.user.UserLocalRole

/**
 * The stored session as ShortUserProfileMapper reads and builds it: token, refresh token, expiration date and role.
 * Unset fields keep the stored-message defaults: empty strings and the GUEST role.
 */
class UserSession private constructor(
    val token: String,
    val refreshToken: String,
    val expirationDate: String,
    val role: UserLocalRole,
) {
    class Builder {
        private var token = ""
        private var refreshToken = ""
        private var expirationDate = ""
        private var role = UserLocalRole.GUEST

        /**
         * Each setter returns this builder so calls chain, and a later call overwrites an earlier
         * value.
         */
        fun setToken(value: String) = apply { token = value }

        fun setRefreshToken(value: String) = apply { refreshToken = value }

        fun setExpirationDate(value: String) = apply { expirationDate = value }

        fun setRole(value: UserLocalRole) = apply { role = value }

        /**
         * build takes the current values, and the builder can still be reused afterwards.
         */
        fun build() = UserSession(token, refreshToken, expirationDate, role)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
