/*
 * Fetches promotion types with a GET to the promotion-types endpoint. The decoded
 * PromotionListModel is then turned into PromotionEntity objects by the injected
 * PromotionRequestBuilder.
 */
package work.connect.w.feature.role.specialist.promotion.data.repository

import promotion2.PromotionEntity

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import work.connect.w.feature.role.specialist.promotion.data.mapper.PromotionRequestBuilder

import work.connect.w.feature.role.specialist.promotion.data.model.PromotionListModel

import app.search.AllPromotionsRepository

class DefaultAllPromotionsRepository(
    private val ktorClient: HttpClient,
    private val promotionListModelMapper: PromotionRequestBuilder,
) : AllPromotionsRepository {
    override suspend fun getAllPromotions(name: String): List<PromotionEntity> {
        val response: PromotionListModel = ktorClient.get("/promotion-types/") {
            // A blank or whitespace-only name adds no name parameter, so the request is sent
            // without a filter.
            if (name.isNotBlank()) {
                parameter("name", name)
            }
        }

        return promotionListModelMapper.map(response)
    }
}
