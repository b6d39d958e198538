package work.connect.w.common.auth.domain.usecase.guest

import app.entity.UserDataEntity
import app.result2.Result2
import work.connect.w.common.auth.domain.repository.GuestInfoStorageRepository
import work.connect.w.common.logging.tryCatch

class DefaultGuestInfoStorageUseCase(private val guestInfoStorageRepository: GuestInfoStorageRepository) :
    GuestInfoStorageUseCase {
    override suspend fun getGuest(): Result2<UserDataEntity> = tryCatch {
        guestInfoStorageRepository.getGuest()
    }

    /**
     * The tryCatch result is dropped, so a failed save never reaches the caller. Use getGuest to
     * confirm that info was stored.
     */
    override suspend fun saveGuestInfoRepository(userDataEntity: UserDataEntity) {
        tryCatch {
            guestInfoStorageRepository.saveGuestInfo(userDataEntity)
        }
    }


}
