/*
 * Declares Koin view-model factories for the sign-in flow; each takes one runtime argument that
 * the caller passes as an injection parameter, and every other dependency is resolved from the
 * container.
 */
package work.connect.w.feature.common.auth.di.signin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import guest.GuestInfo
import work.connect.w.feature.common.auth.common.ui.RestoreAccountRedirectScreenViewModel
import work.connect.w.feature.common.auth.facebook.FacebookSignInViewModel
import work.connect.w.feature.common.auth.signin.view.SignInScreenViewModel

val signInModule = module {
    // Each of the sixteen get() calls takes its type from the constructor parameter at its
    // position, and the screen callback goes last.
    viewModel { (openSelectUserRoleScreen: () -> Unit) ->
        SignInScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            openSelectUserRoleScreen,
        )
    }

    // The token is not in the container, so the caller must pass it when requesting this view
    // model.
    viewModel { (token: String) ->
        RestoreAccountRedirectScreenViewModel(
            get(),
            get(),
            token
        )
    }

    // The callback receives a String and a GuestInfo from the view model.
    viewModel { (signInByFacebook: (String, GuestInfo) -> Unit) ->
        FacebookSignInViewModel(
            get(),
            signInByFacebook
        )
    }
}
