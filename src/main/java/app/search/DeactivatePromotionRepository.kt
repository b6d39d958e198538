/*
 * Suspending deactivation of a promotion by id, returning the response entity.
 */
package app.search

import promotion2.PromotionResponseEntity

interface DeactivatePromotionRepository {
    suspend fun deactivatePromotion(
        id: String
    ): PromotionResponseEntity
}
