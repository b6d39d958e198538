/*
 * Suspending lookup of all promotions for the given name.
 */
package app.search

import promotion2.PromotionEntity

interface AllPromotionsRepository {
    suspend fun getAllPromotions(
        name: String
    ): List<PromotionEntity>
}
