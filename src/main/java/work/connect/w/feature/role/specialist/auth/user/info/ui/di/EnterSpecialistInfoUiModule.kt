/*
 * Registers the view model for the specialist user-info screen. It injects the
 * specialist-qualified use cases into the shared EnterUserInfoDefaultViewModel, so the generic
 * screen runs specialist registration for both email and OAuth. The view model also receives
 * image, token, mapping and guest-info dependencies, plus the city and district value the caller
 * supplies. This module resolves only if enterSpecialistInfoDataModule is loaded as well.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import app.dispatchers.DispatcherProvider
import app.enterinfo.EnterUserInfoDefaultViewModel
import app.remote6.GuestInfoStorageUseCase
import fcm.FcmTokenProvider
import device.DeviceIdProvider
import image.UploadImageUseCase as LocalImageRepository
import image.LocalImageUseCase
import auth.validation.AuthFormValidator as EnterUserInfoUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.chat5.ChatRepository as EnterUserInfoForOAuthUseCase
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import app.mapping2.UserProfileMapper
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

val enterSpecialistInfoUiModule = module {
    // The EmailWithCityAndDistrictParam is destructured from the parameters given at injection
    // time, so callers must pass it with parametersOf. If it is missing, resolution fails instead
    // of falling back to a default.
    viewModel { (emailWithCityAndDistrictParam: EmailWithCityAndDistrictParam) ->
        EnterUserInfoDefaultViewModel(
            coroutineContextProvider = get<DispatcherProvider>(),
            enterUserInfoUseCase = get<EnterUserInfoUseCase>(named("SpecialistEnterInfoRepository")),
            enterUserInfoForOAuthUseCase = get<EnterUserInfoForOAuthUseCase>(named("SpecialistEnterInfoForOAuthRepository")),
            imageUseCase = get<LocalImageRepository>(),
            localImageUseCase = get<LocalImageUseCase>(),
            mapper = get<ProfileMapper>(),
            fcmTokenProvider = get<FcmTokenProvider>(),
            advertisingTokenProvider = get<DeviceIdProvider>(),
            authTypeEntityMapper = get<AccountTypeMapper>(),
            userCity = emailWithCityAndDistrictParam,
            userDataEntityToGuestInfoMapper = get<UserProfileMapper>(),
            guestInfoStorageUseCase = get<GuestInfoStorageUseCase>()
        )
    }
}
