/*
 * Fetches a user's connected promotions through the repository, passing activeOnly through
 * unchanged, and reports the outcome as a UiState that callers can render directly.
 */
package work.connect.w.feature.role.specialist.promotion.domain.usecase

import app.data.remote.ConnectedPromotionsUseCase
import promotion2.ConnectedPromotionEntity
import app.search.ConnectedPromotionsRepository
import app.result2.UiState

/**
 * Use case to fetch connected promotions related to a user.
 */
class DefaultConnectedPromotionsUseCase(
    private val connectedPromotionsRepository: ConnectedPromotionsRepository
) : ConnectedPromotionsUseCase {

    /**
     * An empty result yields Loading, the same state shown before data arrives; a non-empty list
     * yields Loaded, and any Throwable, cancellation included, yields Failed.
     */
    override suspend fun getConnectedPromotions(
        userId: String,
        activeOnly: Boolean
    ): UiState<List<ConnectedPromotionEntity>> =
        runCatching { connectedPromotionsRepository.getConnectedPromotions(userId, activeOnly) }.fold(
            onSuccess = {
                if (it.isEmpty()) UiState.Loading
                else UiState.Loaded(it)
            },
            onFailure = {
                println("Error in fold:\n")
                UiState.Failed(it)
            }
        )
}
