/*
 * Declares the Koin view model definition for the user info screen, wiring
 * EnterUserInfoOAuthViewModel to both registration use cases from the data module alongside image,
 * token, device and mapping helpers.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import device.DeviceIdProvider
import app.dispatchers.DispatcherProvider
import app.enterinfo.EnterUserInfoOAuthViewModel
import auth.validation.AuthFormValidator
import app.chat5.ChatRepository
import fcm.FcmTokenProvider
import app.remote6.GuestInfoStorageUseCase
import image.UploadImageUseCase as LocalImageProvider
import image.LocalImageUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import app.mapping2.UserProfileMapper
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

val enterCustomerInfoUiModule = module {
    // The screen's parameter is supplied at injection time through parametersOf and destructured
    // here, then passed on as userCity. The two qualified lookups must match the names used in the
    // data module, or Koin fails when the view model is created.
    viewModel { (param: EmailWithCityAndDistrictParam) ->
        EnterUserInfoOAuthViewModel(
            coroutineContextProvider = get<DispatcherProvider>(),
            userInfoUseCase = get<AuthFormValidator>(named("CustomerEnterInfoRepository")),
            enterUserInfoForOAuthUseCase = get<ChatRepository>(named("CustomerEnterInfoForOAuthRepository")),
            imageUseCase = get<LocalImageProvider>(),
            localImageUseCase = get<LocalImageUseCase>(),
            mapper = get<ProfileMapper>(),
            fcmTokenProvider = get<FcmTokenProvider>(),
            userCity = param,
            authTypeEntityMapper = get<AccountTypeMapper>(),
            deviceIdProvider = get<DeviceIdProvider>(),
            userDataEntityToGuestInfoMapper = get<UserProfileMapper>(),
            guestInfoStorageUseCase = get<GuestInfoStorageUseCase>()
        )
    }
}
