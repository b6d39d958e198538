/*
 * Subclasses EnterUserInfoViewModel without adding members: it only routes its constructor
 * arguments into the base constructor's named parameters and fixes the navigation target to
 * EntryFlow.SessionFlow, so all behaviour comes from the base class.
 */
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
 * Arguments are passed by name, so their order need not match the base's. Several take other roles
 * there: the AuthFormValidator becomes userRepository, the ChatRepository registrationRepository,
 * the FcmTokenProvider imageFileProvider, the AccountTypeMapper dateFormatter and the
 * DeviceIdProvider nameFileProvider.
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
  dispatchers = coroutineContextProvider,
  userRepository = userInfoUseCase,
  registrationRepository = enterUserInfoForOAuthUseCase,
  avatarRepository = imageUseCase,
  imageRepository = localImageUseCase,
  requestMapper = mapper,
  imageFileProvider = fcmTokenProvider,
  userInfo = userCity,
  guestInfoSource = guestInfoStorageUseCase,
  dateFormatter = authTypeEntityMapper,
  guestInfoMapper = userDataEntityToGuestInfoMapper,
  nameFileProvider = deviceIdProvider,
  navigationTarget = EntryFlow.SessionFlow,
)
