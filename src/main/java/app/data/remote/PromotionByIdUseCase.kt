/*
 * Suspending lookup of a single promotion by its id, wrapped in Result2.
 */
package app.data.remote

import app.result2.Result2
import promotion2.PromotionEntity

interface PromotionByIdUseCase {
    suspend fun getPromotion(promotionId: String): Result2<PromotionEntity>
}
