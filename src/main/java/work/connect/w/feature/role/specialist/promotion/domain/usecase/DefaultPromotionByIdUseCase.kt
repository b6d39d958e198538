/*
 * Looks up one promotion by id through the repository and returns it as Result2, with the
 * repository's value wrapped unchanged in Success.
 */
package work.connect.w.feature.role.specialist.promotion.domain.usecase

import app.data.remote.PromotionByIdUseCase
import promotion2.PromotionEntity
import app.search.PromotionByIdRepository
import app.result2.Result2

/**
 * Maps a lookup by id to Result2; any thrown error, cancellation included, becomes Result2.Failure.
 */
class DefaultPromotionByIdUseCase(
    private val promotionByIdRepository: PromotionByIdRepository
) : PromotionByIdUseCase {

    /**
     * The printed line is a fixed message without the error itself, so the Throwable carried in
     * Failure is the caller's only source of detail.
     */
    override suspend fun getPromotion(promotionId: String): Result2<PromotionEntity> =
        runCatching { promotionByIdRepository.getPromotion(promotionId) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = {
                println("Error in foldResult:\n")
                Result2.Failure(it)
            }
        )
}
