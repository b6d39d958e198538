package app.enterinfo

import app.chat5.ChatRepository
import app.dispatchers.DispatcherProvider
import app.mapping2.UserProfileMapper
import app.navigation2.EntryFlow
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import auth.validation.AuthFormValidator
import app.remote6.GuestInfoStorageUseCase
import fcm.FcmTokenProvider
import device.DeviceIdProvider
import image.UploadImageUseCase as ImageUseCase
import image.LocalImageUseCase
import work.connect.w.feature.common.user.info.ui.view.EnterUserInfoViewModel
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam

/**
 * Same base as the OAuth variant and also fixed to SessionFlow. The dependency injected as
 * advertisingTokenProvider is a DeviceIdProvider and becomes the base nameFileProvider. The
 * validator goes in as userRepository.
 */
class EnterUserInfoDefaultViewModel(
  coroutineContextProvider: DispatcherProvider,
  enterUserInfoUseCase: AuthFormValidator,
  enterUserInfoForOAuthUseCase: ChatRepository,
  imageUseCase: ImageUseCase,
  localImageUseCase: LocalImageUseCase,
  mapper: ProfileMapper,
  fcmTokenProvider: FcmTokenProvider,
  advertisingTokenProvider: DeviceIdProvider,

  authTypeEntityMapper: AccountTypeMapper,

  userCity: EmailWithCityAndDistrictParam,

  userDataEntityToGuestInfoMapper: UserProfileMapper,

  guestInfoStorageUseCase: GuestInfoStorageUseCase,

  ) : EnterUserInfoViewModel(
  dispatchers = coroutineContextProvider,
  userRepository = enterUserInfoUseCase,
  registrationRepository = enterUserInfoForOAuthUseCase,
  avatarRepository = imageUseCase,
  imageRepository = localImageUseCase,
  requestMapper = mapper,
  imageFileProvider = fcmTokenProvider,
  guestInfoSource = guestInfoStorageUseCase,
  dateFormatter = authTypeEntityMapper,
  guestInfoMapper = userDataEntityToGuestInfoMapper,
  nameFileProvider = advertisingTokenProvider,
  userInfo = userCity,
  navigationTarget = EntryFlow.SessionFlow,
)
