/*
 * Suspending fetch of all promotions for a user, returned as UiState.
 */
package app.data.remote

import app.result2.UiState
import promotion2.PromotionEntity

interface AllPromotionsRepositoryContract {
    suspend fun getAllPromotions(userId: String): UiState<List<PromotionEntity>>
}
