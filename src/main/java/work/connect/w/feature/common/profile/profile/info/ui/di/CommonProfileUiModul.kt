package work.connect.w.feature.common.profile.profile.info.ui.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.LanguageScreenViewModel
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModel
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.SettingsScreenViewModel

/**
 * Each view model's constructor dependencies must already be bound in some loaded module, because
 * every get() is resolved when the view model is created.
 */
val commonProfileUiModule = module {
    // The token and the navigation callback are not in the graph, so each caller must pass them as
    // parameters in this order, for example via parametersOf(token, callback), or the
    // destructuring fails at resolution.
    viewModel { (token: String, goToOtpCodeScreen: (String) -> Unit) ->
        ProfileScreenViewModel(
            dispatcherProvider = get(),
            updateUserUseCase = get(),
            stringSource = get(),
            phoneNumberUseCase = get(),
            addressUseCase = get(),
            currentUserInfoUseCase = get(),
            featureNavigator = get(),
            getLocalImageUseCase = get(),
            deleteUserUseCase = get(),
            verifyExistUserPhoneUseCase = get(),
            verifyExistUserEmailUseCase = get(),
            phoneVerifyErrorMapper = get(),
            emailVerifyErrorMapper = get(),
            verifyEmailTokenUseCase = get(),
            userSocialMediaItemDataSource = get(),
            environmentTypeMapper = get(),
            token = token,
            goToOtpCodeScreen = goToOtpCodeScreen,
        )
    }
    viewModel {
        SettingsScreenViewModel(
            dispatcherProvider = get(),
            logoutUserUseCase = get(),
        )
    }
    viewModel {
        LanguageScreenViewModel(
            dispatcherProvider = get(),
            preferredLanguageRepository = get(),
        )
    }
}
