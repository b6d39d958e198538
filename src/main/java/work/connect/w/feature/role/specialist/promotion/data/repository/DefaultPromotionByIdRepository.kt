/*
 * Loads a single promotion type by id with a Ktor GET on "promotion-types/{id}" and converts the
 * decoded model into a domain entity through the injected mapper.
 */
package work.connect.w.feature.role.specialist.promotion.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import promotion2.PromotionEntity
import mapping.mapWith
import work.connect.w.feature.role.specialist.promotion.data.mapper.PromotionModelMapper
import work.connect.w.feature.role.specialist.promotion.data.model.PromotionModel
import app.search.PromotionByIdRepository

class DefaultPromotionByIdRepository(
    private val ktorClient: HttpClient,
    private val promotionModelMapper: PromotionModelMapper
) : PromotionByIdRepository {
    /**
     * The body is decoded straight into PromotionModel and handed to mapWith, with no fallback for
     * missing data here.
     */
    override suspend fun getPromotion(id: String): PromotionEntity = ktorClient.get<PromotionModel>(path = "promotion-types/$id")
        .mapWith(promotionModelMapper)
}
