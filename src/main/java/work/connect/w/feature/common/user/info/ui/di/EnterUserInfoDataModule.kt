/*
 * Declares a Koin module of mappers, image-upload and guest-info bindings. Each binding is a
 * factory, so every injection builds a new instance and resolves its constructor arguments by type
 * with get() at that moment.
 */
package work.connect.w.feature.common.user.info.ui.di

import app.chat.mapper.ChatItemMapper
import app.gender.mapper.GenderItemMapper
import user.CurrentUserRepository
import repository.GuestInfoStorageRepository
import app.remote6.GuestInfoStorageUseCase
import imagedata.UploadAvatarRepository
import image.LocalImageUseCase
import image.UploadImageUseCase
import org.koin.dsl.module
import app.profile.mapper.AccountTypeMapper
import app.profile.mapper.ProfileMapper
import app.mapping2.UserProfileMapper
import work.connect.w.common.auth.domain.usecase.guest.DefaultGuestInfoStorageUseCase
import work.connect.w.feature.common.upload.image.data.DefaultUploadAvatarRepository
import work.connect.w.feature.common.upload.image.domain.usecase.DefaultLocalImageUseCase
import work.connect.w.feature.common.upload.image.domain.usecase.DefaultUploadImageUseCase

/**
 * Some arguments, such as phoneEntityMapper, ktorClientProvider and currentUserStorage, are not
 * declared in this module, so another loaded module must supply them or resolution fails.
 */
val enterCustomerInfoDataModule = module {
    factory {
        ProfileMapper(
            genderItemMapper = get(),
            phoneEntityMapper = get(),
        )
    }
    factory { ChatItemMapper() }
    factory { GenderItemMapper() }
    // The cast registers the instance under UploadAvatarRepository, so a request for that
    // interface resolves here.
    factory {
        DefaultUploadAvatarRepository(
            ktorClientProvider = get(),
            userSessionStorage = get(),
        ) as UploadAvatarRepository
    }
    factory {
        DefaultUploadImageUseCase(repository = get()) as UploadImageUseCase
    }
    factory {
        DefaultLocalImageUseCase(localImageRepository = get()) as LocalImageUseCase
    }

    factory {
        DefaultGuestInfoStorageUseCase(guestInfoStorageRepository = get()) as GuestInfoStorageUseCase
    }
    // A get() asking for GuestInfoStorageRepository receives a CurrentUserRepository.
    factory {
        CurrentUserRepository(
            currentUserStorage = get(),
        ) as GuestInfoStorageRepository
    }
    factory { UserProfileMapper() }
    factory { AccountTypeMapper() }
}
