/*
 * Declares a Koin module that builds the view models for the profile, settings and language
 * screens. Every constructor dependency is resolved from the Koin graph with get(). Only the
 * profile view model also takes two values supplied by the caller when it is requested.
 */
package work.connect.w.feature.common.profile.profile.info.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.LanguageScreenViewModel
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.SettingsScreenViewModel

val commonProfileUiModule = module {
    // The caller's parameters are destructured by position, so it must pass a String token first
    // and then the (String) -> Unit callback. A different order or type fails when the view model
    // is resolved.
    viewModel { (token: String, goToOtpCodeScreen: (String) -> Unit) ->
        ProfileScreenViewModel(
            coroutineContextProvider = get(),
            updateUserUseCase = get(),
            birthdayValidator = get(),
            newUserMapper = get(),
            mapper = get(),
            currentUserInfoUseCase = get(),
            uploadImageUseCase = get(),
            localImageUseCase = get(),
            deleteUserAccountUseCase = get(),
            verifyExistUserPhoneUseCase = get(),
            verifyExistUserEmailUseCase = get(),
            phoneVerificationErrorsMapper = get(),
            emailVerificationErrorsMapper = get(),
            verifyEmailTokenUseCase = get(),
            selectedEnvironmentUseCase = get(),
            environmentPathMapper = get(),
            token = token,
            goToOtpCodeScreen = goToOtpCodeScreen,
        )
    }
    // This view model takes no caller parameters. Both dependencies must be declared in a loaded
    // module, or creating it fails.
    viewModel {
        SettingsScreenViewModel(
            coroutineContextProvider = get(),
            logoutUserUseCase = get(),
        )
    }
    viewModel {
        // It is built the same way as the settings view model, with a language storage dependency
        // in place of the logout use case.
        LanguageScreenViewModel(
            coroutineContextProvider = get(),
            languageStorage = get(),
        )
    }
}
