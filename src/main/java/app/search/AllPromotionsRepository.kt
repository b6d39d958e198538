package app.search

import promotion2.PromotionEntity

interface AllPromotionsRepository {
    /**
     * Returns the promotions for the search text; the list may be empty.
     */
    suspend fun search(
        search: String
    ): List<PromotionEntity>
}
