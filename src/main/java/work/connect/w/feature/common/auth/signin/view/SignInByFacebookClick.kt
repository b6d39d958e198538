/*
 * Builds a click callback that starts Facebook sign-in through the captured view model.
 */
package work.connect.w.feature.common.auth.signin.view

public fun signInByFacebookClick(model: SignInScreenViewModel) : () -> Unit = {
    model.signInByFacebook()
}
