package work.connect.w.feature.common.auth.signup.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import viewmodel.DispatcherProviderViewModel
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
    // Koin hands parametersOf values to the destructured lambda by position, so callers must pass
    // the customer-screen callback first and the specialist-screen callback second; swapping them
    // swaps the navigation targets without any type error.
    viewModel<SignUpScreenViewModel> { (openEnterCustomerInfoScreen: () -> Unit,
         openEnterSpecialistInfoScreen: () -> Unit) ->
        SignUpScreenViewModel(
            //region Common
            dispatcherProvider = get(),
            featureNavigator = get(),
            regexStringValidator = get(),
            resultSource = get(),
            restoreAccountPhoneVerifyUseCase = get(),
            messageRemoteSource = get(),
            //endregion
            //region Specific
            userRoleMapper = get(),
            itemDataSource = get(),
            environmentTypeMapper = get(),
            stringValidator = get(),
            fcmTokenProvider = get(),
            guestInfoStorageUseCase = get(),
            userRoleEntityMapper = get(),
            advertisingTokenProvider = get(),
            verifyNewUserPhoneUseCase = get(),
            userRoleRepository = get(),
            chatUserMapper = get(),
            userProfileMapper = get(),
            authenticationByOAuthUseCase = get(),
            getOauthTokensUseCase = get(),
            //endregion
            //region UI
            openEnterCustomerInfoScreen = openEnterCustomerInfoScreen,
            openEnterSpecialistInfoScreen = openEnterSpecialistInfoScreen
            //endregion
        )
    }

    // No parameters are taken, so every dependency comes from the graph and the only required
    // binding is a dispatcher provider.
    viewModel { DispatcherProviderViewModel(dispatcherProvider = get()) }

    // Requires only result and message sources; any missing binding fails when the view model is
    // first created, not at startup.
    viewModel {
        SelectUserRoleViewModel(
            resultSource = get(),
            messageRemoteSource = get()
        )
    }

    // The single String parameter is passed through as goldenToken, so callers must supply it
    // through parametersOf or resolution fails.
    viewModel { (token: String) ->
        RestoreAccountRedirectScreenViewModel(
            resultSource = get(),
            conversationRemoteSource = get(),
            goldenToken = token
        )
    }

    // All six parameters are positional; callers must supply them in exactly this order, and the
    // two String values (phone then role) are indistinguishable to the compiler if reordered.
    viewModel { (
        openEnterCustomerInfoScreen: () -> Unit,
        openEnterSpecialistInfoScreen: () -> Unit,
        openSignInGraph: () -> Unit,
        userPhone: String,
        userRole: String,
        otpCodeOwner: OtpCodeOwner,
    ) ->
        OtpCodeScreenViewModel(
            dispatcherProvider = get(),
            stringSupplier = get(),
            userRoleRepository = get(),
            verifyExistUserPhoneUseCase = get(),
            sendOtpCodeOfExistsUserUseCase = get(),
            phoneVerificationErrorMapper = get(),
            userRoleMapper = get(),
            environmentTypeMapper = get(),
            itemDataSource = get(),
            conversationRemoteSource = get(),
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

    // The callback is typed as a star-projected Function2, so Koin's parameter lookup accepts any
    // two-argument function here; the concrete types are not checked at this point.
    viewModel { (
        signInByFacebook: Function2<*, *, *>
    ) ->
        FacebookSignInViewModel(
            resultSource = get(),
            signInByFacebook = signInByFacebook
        )
    }
}
