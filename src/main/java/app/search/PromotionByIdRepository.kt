/*
 * Suspending fetch of a single promotion by its id.
 */
package app.search

import promotion2.PromotionEntity

interface PromotionByIdRepository {
    suspend fun getPromotion(
        id: String
    ): PromotionEntity
}
