package work.connect.w.feature.role.specialist.promotion.domain.usecase

import app.data.remote.DeactivatePromotionRepositoryContract
import promotion2.PromotionResponseEntity
import app.search.DeactivatePromotionRepository
import app.result2.Result2

/**
 * Converts any exception from deactivation into Result2.Failure so the caller always receives a
 * Result2.
 */
class DefaultDeactivatePromotionUseCase(
    private val deactivatePromotionRepository: DeactivatePromotionRepository
) : DeactivatePromotionRepositoryContract {

    /**
     * Because runCatching also catches CancellationException, a cancelled coroutine returns
     * Result2.Failure here and is not rethrown.
     */
    override suspend fun deactivatePromotion(promotionId: String): Result2<PromotionResponseEntity> =
        runCatching { deactivatePromotionRepository.deactivatePromotion(promotionId) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = {
                println("Error in foldResult:\n")
                Result2.Failure(it)
            }
        )
}
