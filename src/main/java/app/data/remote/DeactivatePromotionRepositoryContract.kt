/*
 * Suspending call that deactivates a promotion by its id and returns the response in Result2.
 */
package app.data.remote

import app.result2.Result2
import promotion2.PromotionResponseEntity

interface DeactivatePromotionRepositoryContract {
    suspend fun deactivatePromotion(promotionId: String): Result2<PromotionResponseEntity>
}
