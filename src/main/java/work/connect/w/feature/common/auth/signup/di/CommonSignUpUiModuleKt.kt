/*
 * Registers the Koin bindings for the sign-up flow's view models and for an OTP code validator.
 * Each viewModel block builds its view model from services resolved with get(), plus any
 * navigation callbacks and arguments that the caller passes through parametersOf. Those parameters
 * are matched by position, so callers must pass them in the declared order and with the declared
 * types. The module holds no state of its own. Services resolved with get() come from other
 * modules and are only looked up when a view model is created.
 */
package work.connect.w.feature.common.auth.signup.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import work.connect.w.feature.common.auth.signup.email.confirm.view.ConfirmEmailScreenViewModel
import guest.GuestInfo
import validator.OtpCodeValidator
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.common.ui.RestoreAccountRedirectScreenViewModel
import work.connect.w.feature.common.auth.facebook.FacebookSignInViewModel
import work.connect.w.feature.common.auth.signup.SignUpScreenViewModel
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreenViewModel
import work.connect.w.feature.common.auth.signup.user_type.user_role.SelectUserRoleViewModel

/**
 * Module with dependencies for complex of sign up screens.
 */
val signUpUiModule: Module = module {
    // The two callbacks are destructured by position: the customer-info navigation first, then the
    // specialist one. Passing them in swapped order still compiles and resolves, but it opens the
    // wrong screen.
    viewModel<SignUpScreenViewModel> { (openEnterCustomerInfoScreen: () -> Unit,
         openEnterSpecialistInfoScreen: () -> Unit) ->
        SignUpScreenViewModel(
            //region Common
            coroutineContextProvider = get(),
            emailVerification = get(),
            emailValidator = get(),
            restoreAccountEmailVerifyUseCase = get(),
            restoreAccountPhoneVerifyUseCase = get(),
            restoreAccountByOAuthUseCase = get(),
            //endregion
            //region Specific
            stringUserRoleMapper = get(),
            selectedEnvironmentUseCase = get(),
            environmentPathMapper = get(),
            phoneNumberValidator = get(),
            fcmTokenProvider = get(),
            guestInfoStorageUseCase = get(),
            userRoleEntityMapper = get(),
            advertisingTokenProvider = get(),
            verifyNewUserPhoneUseCase = get(),
            selectedUserRoleUseCase = get(),
            oAuthTokensMapper = get(),
            userDataEntityToGuestInfoMapper = get(),
            authenticationByOAuthUseCase = get(),
            getOauthTokensUseCase = get(),
            //endregion
            //region UI
            openEnterCustomerInfoScreen = openEnterCustomerInfoScreen,
            openEnterSpecialistInfoScreen = openEnterSpecialistInfoScreen
            //endregion
        )
    }

    // It declares no parameters, so it can be resolved without parametersOf.
    viewModel { ConfirmEmailScreenViewModel(coroutineContextProvider = get()) }

    // Requires only the dispatcher provider and the stored role; any missing binding fails when
    // the view model is first created, not at startup.
    viewModel {
        SelectUserRoleViewModel(
            coroutineContextProvider = get(),
            selectedUserRoleUseCase = get()
        )
    }

    // The single String parameter is passed through as the token, so callers must supply it
    // through parametersOf or resolution fails.
    viewModel { (token: String) ->
        RestoreAccountRedirectScreenViewModel(
            coroutineContextProvider = get(),
            restoreAccountUseCase = get(),
            token = token
        )
    }

    // Parameters are read by index, so the caller must pass six values in this order: the customer
    // callback, the specialist callback, the sign-in callback, the phone, the role and the
    // OtpCodeOwner. If fewer values are passed, an index lookup throws when the view model is
    // created.
    viewModel { params ->
        val openEnterCustomerInfoScreen: () -> Unit = params[0]
        val openEnterSpecialistInfoScreen: () -> Unit = params[1]
        val openSignInGraph: () -> Unit = params[2]
        // The phone and the role are both Strings. If they are swapped at the call site,
        // resolution still succeeds, but the phone reaches the view model as the role.
        val userPhone: String = params[3]
        val userRole: String = params[4]
        val otpCodeOwner: OtpCodeOwner = params[5]
        OtpCodeScreenViewModel(
            coroutineContextProvider = get(),
            otpCodeValidator = get(),
            selectedUserRoleUseCase = get(),
            verifyExistUserPhoneUseCase = get(),
            sendOtpCodeOfExistsUserUseCase = get(),
            phoneVerificationErrorsMapper = get(),
            stringUserRoleMapper = get(),
            environmentPathMapper = get(),
            selectedEnvironmentUseCase = get(),
            restoreAccountUseCase = get(),
            verifyNewUserPhoneUseCase = get(),
            sendOtpCodeOfNewUserUseCase = get(),
            restoreAccountPhoneVerifyUseCase = get(),
            //region UI
            openEnterCustomerInfoScreen = openEnterCustomerInfoScreen,
            openEnterSpecialistInfoScreen = openEnterSpecialistInfoScreen,
            openSignInGraph = openSignInGraph,
            //endregion
            //region navigation args
            userPhone = userPhone,
            userRole = userRole,
            otpCodeOwner = otpCodeOwner
            //endregion
        )
    }

    // The callback is the Facebook sign-in action of the screen that shows the login.
    viewModel { (
        signInByFacebook: (String, GuestInfo) -> Unit
    ) ->
        FacebookSignInViewModel(
            coroutineContextProvider = get(),
            signInByFacebook = signInByFacebook
        )
    }

    // As a factory, it builds a new validator on each resolution. In this module it is the only
    // binding for that type, and the OTP view model above requests that type through get().
    factory { OtpCodeValidator() }
}
