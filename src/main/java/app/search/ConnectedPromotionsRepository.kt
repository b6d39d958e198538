/*
 * Suspending lookup of connected promotions by name, optionally limited to active ones.
 */
package app.search

import promotion2.ConnectedPromotionEntity

interface ConnectedPromotionsRepository {
    suspend fun getConnectedPromotions(name: String, onlyActive: Boolean): List<ConnectedPromotionEntity>
}
