/*
 * Wraps the repository's promotion list for a user in a UiState: a thrown error becomes Failed, an
 * empty list becomes Loading and any other list becomes Loaded.
 */
package work.connect.w.feature.role.specialist.promotion.domain.usecase

import app.data.remote.AllPromotionsRepositoryContract
import promotion2.PromotionEntity
import app.search.AllPromotionsRepository
import app.result2.UiState

class DefaultAllPromotionsUseCase(
    private val allPromotionsRepository: AllPromotionsRepository
) : AllPromotionsRepositoryContract {

    /**
     * runCatching also catches CancellationException, so a cancelled call returns Failed instead
     * of cancelling; for example, a list of three promotions gives Loaded holding those three.
     */
    override suspend fun getAllPromotions(userId: String): UiState<List<PromotionEntity>> =
        runCatching { allPromotionsRepository.getAllPromotions(userId) }.fold(
            onSuccess = { promotions ->
                if (promotions.isEmpty()) UiState.Loading
                else UiState.Loaded(promotions)
            },
            onFailure = {
                println("Error in fold:\n")
                UiState.Failed(it)
            }
        )
}
