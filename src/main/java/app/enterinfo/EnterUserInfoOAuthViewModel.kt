package app.enterinfo

import app.chat5.ChatRepository
import app.dispatchers.DispatcherProvider
import app.mapping2.UserProfileMapper
import app.navigation2.EntryFlow
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import auth.validation.AuthFormValidator
import guestinfo.GuestInfoStorageUseCase
import fcm.FcmTokenProvider
import device.DeviceIdProvider
import image.ImageUseCase
import image.LocalImageUseCase
import work.connect.w.feature.common.user.info.ui.view.EnterUserInfoViewModel
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

/**
 * Passes the OAuth dependencies unchanged to the shared screen logic. The flow is fixed to
 * SessionFlow, so entry from this screen always continues in the session flow. Its arguments are
 * named, so their order differs from the parent without effect.
 */
class EnterUserInfoOAuthViewModel(
  coroutineContextProvider: DispatcherProvider,
  userInfoUseCase: AuthFormValidator,
  enterUserInfoForOAuthUseCase: ChatRepository,
  imageUseCase: ImageUseCase,
  localImageUseCase: LocalImageUseCase,
  mapper: ProfileMapper,
  fcmTokenProvider: FcmTokenProvider,
  userCity: EmailWithCityAndDistrictParam,

  authTypeEntityMapper: AccountTypeMapper,
  userDataEntityToGuestInfoMapper: UserProfileMapper,

  guestInfoStorageUseCase: GuestInfoStorageUseCase,
  deviceIdProvider: DeviceIdProvider,

  ) : EnterUserInfoViewModel(
  coroutineContextProvider = coroutineContextProvider,
  userInfoUseCase = userInfoUseCase,
  enterUserInfoForOAuthUseCase = enterUserInfoForOAuthUseCase,
  imageUseCase = imageUseCase,
  localImageUseCase = localImageUseCase,
  mapper = mapper,
  fcmTokenProvider = fcmTokenProvider,
  userCity = userCity,
  guestInfoStorageUseCase = guestInfoStorageUseCase,
  authTypeEntityMapper = authTypeEntityMapper,
  userDataEntityToGuestInfoMapper = userDataEntityToGuestInfoMapper,
  deviceIdProvider = deviceIdProvider,
  entryFlow = EntryFlow.SessionFlow,
)
