/*
 * Navigation destinations, each a singleton with a fixed route, plus an optional argument name and
 * second argument key exposed through FeatureNavHost overrides.
 */
package app.navigation4

import app.navigation2.FeatureNavHost

sealed class Screen(
    override val route: String,
    val title: String?= null,
    private val secondaryArgument: String? = null
): FeatureNavHost() {
    object LoginScreen : Screen(route="LoginScreen")

    object SignInSelectUserRoleScreen : Screen(route="SignInSelectUserRole")

    /**
     * The only screen with two argument keys: phoneNumber through title and userRole through
     * secondaryKey.
     */
    object RestoreAccountByPhoneScreenFromSignInScreen : Screen(route="RestoreAccountByPhoneScreenFromSignIn", title="phoneNumber", secondaryArgument="userRole")

    object RestoreAccountRedirectScreen : Screen(route="RestoreAccountRedirectScreen", title="token")

    /**
     * Exposes the private secondaryArgument, which is null for every screen that does not set it.
     */
    override val secondaryKey: String? get() = secondaryArgument

    /**
     * Title holds the argument name here, not display text, which is why argumentKey returns it.
     */
    override val argumentKey: String? get() = title
}
