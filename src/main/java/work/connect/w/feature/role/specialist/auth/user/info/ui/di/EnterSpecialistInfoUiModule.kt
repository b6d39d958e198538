package work.connect.w.feature.role.specialist.auth.user.info.ui.di

import app.dispatchers.DispatcherProvider
import app.enterinfo.EnterUserInfoDefaultViewModel
import hl.GuestInfoStorageUseCase
import kz.FcmTokenProvider
import lz.DeviceIdProvider
import nz.LocalImageRepository
import nz.LocalImageUseCase
import auth.validation.EnterUserInfoUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.chat5.EnterUserInfoForOAuthUseCase
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import app.mapping2.UserSessionHolder
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

/**
 * View model for the specialist info screen. It shares EnterUserInfoDefaultViewModel with other
 * roles and differs only in the qualified use cases passed in.
 */
val enterSpecialistInfoUiModule = module {
    // The param is not in the graph, so callers must supply it through parametersOf when
    // resolving; leaving it out fails at runtime.
    viewModel { (emailWithCityAndDistrictParam: EmailWithCityAndDistrictParam) ->
        EnterUserInfoDefaultViewModel(
            dispatcherProvider = get<DispatcherProvider>(),
            enterEnterUserInfoUseCase = get<EnterUserInfoUseCase>(named("SpecialistEnterInfoRepository")),
            enterUserInfoForOAuthUseCase = get<EnterUserInfoForOAuthUseCase>(named("SpecialistEnterInfoForOAuthRepository")),
            userProfileRepository = get<LocalImageRepository>(),
            uploadImagesPresentationUseCase = get<LocalImageUseCase>(),
            profileMapper = get<ProfileMapper>(),
            fcmTokenProvider = get<FcmTokenProvider>(),
            deviceIdProvider = get<DeviceIdProvider>(),
            accountTypeMapper = get<AccountTypeMapper>(),
            emailWithCityAndDistrictParam = emailWithCityAndDistrictParam,
            userSessionStorage = get<UserSessionHolder>(),
            guestInfoStorageUseCase = get<GuestInfoStorageUseCase>()
        )
    }
}
