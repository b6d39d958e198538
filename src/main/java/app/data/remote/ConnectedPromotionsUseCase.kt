/*
 * Suspending lookup of a user's connected promotions, optionally limited to active ones, returned
 * as UiState.
 */
package app.data.remote

import app.result2.UiState
import promotion2.ConnectedPromotionEntity

interface ConnectedPromotionsUseCase {
    suspend fun getConnectedPromotions(
        userId: String,
        activeOnly: Boolean
    ): UiState<List<ConnectedPromotionEntity>>
}
