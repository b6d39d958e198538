package work.connect.w.feature.role.specialist.promotion.domain.usecase

import contract.PromotionByIdUseCase
import promotion2.PromotionEntity
import repository.PromotionByIdRepository
import app.result2.Result2

/**
 * Maps a lookup by id to Result2; any thrown error, cancellation included, becomes Result2.Error.
 */
class DefaultPromotionByIdUseCase(
    private val promotionByIdRepository: PromotionByIdRepository
) : PromotionByIdUseCase {

    override suspend fun getPromotion(promotionId: String): Result2<PromotionEntity> =
        runCatching { promotionByIdRepository.getPromotion(promotionId) }.fold(
            onSuccess = { Result2.Success(it) },
            onFailure = {
                println("Error in foldResult:\n")
                Result2.Error(it)
            }
        )
}
