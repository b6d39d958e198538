package app.search

import promotion2.PromotionResponseEntity

interface DeactivatePromotionRepository {
    /**
     * Takes a single String and returns the resulting promotion response.
     */
    suspend fun fetch(
        param: String
    ): PromotionResponseEntity
}
