package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import device.DeviceIdProvider
import app.dispatchers.DispatcherProvider
import app.enterinfo.EnterUserInfoOAuthViewModel
import auth.validation.AuthFormValidator
import app.chat5.ChatRepository
import fcm.FcmTokenProvider
import guest.GuestInfoStorageUseCase
import image.LocalImageProvider
import image.LocalImageUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import usersession.UserSessionProvider
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

val enterCustomerInfoUiModule = module {
    // The parameter must be passed in by the caller through parametersOf; it is not resolved from
    // the container.
    viewModel { (param: EmailWithCityAndDistrictParam) ->
        EnterUserInfoOAuthViewModel(
            dispatcherProvider = get<DispatcherProvider>(),
            validator = get<AuthFormValidator>(named("CustomerEnterInfoRepository")),
            submitRepository = get<ChatRepository>(named("CustomerEnterInfoForOAuthRepository")),
            localImageProvider = get<LocalImageProvider>(),
            localImageUseCase = get<LocalImageUseCase>(),
            profileMapper = get<ProfileMapper>(),
            fcmTokenProvider = get<FcmTokenProvider>(),
            userWithCityAndDistrictParam = param,
            accountTypeMapper = get<AccountTypeMapper>(),
            deviceIdProvider = get<DeviceIdProvider>(),
            userSessionStorage = get<UserSessionProvider>(),
            guestInfoStorageUseCase = get<GuestInfoStorageUseCase>()
        )
    }
}
