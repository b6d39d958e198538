package work.connect.w.common.auth.domain.usecase.guest

import app.entity.UserDataEntity
import app.result2.Result2
import repository.GuestInfoStorageRepository
import app.remote6.GuestInfoStorageUseCase
import app.result2.foldResult

class DefaultGuestInfoStorageUseCase(private val guestInfoStorageRepository: GuestInfoStorageRepository) :
    GuestInfoStorageUseCase {
    override suspend fun getGuest(): Result2<UserDataEntity> = foldResult {
        guestInfoStorageRepository.load()
    }

    /**
     * The foldResult result is dropped, so a failed save never reaches the caller. Use getGuest to
     * confirm that info was stored.
     */
    override suspend fun save(userDataEntity: UserDataEntity) {
        foldResult {
            guestInfoStorageRepository.save(userDataEntity)
        }
    }


}
