package work.connect.w.feature.common.auth.common.ui.data

/**
 * How the user identifies on the sign-in and sign-up screens.
 */
enum class AuthType { ByEmail, ByPhone }
