/*
 * Disables one purchased promotion by sending a PUT to
 * "/promotion-buy-history/disable-promotion/{id}" and turns the decoded reply into a domain entity
 * that carries only its message.
 */
package work.connect.w.feature.role.specialist.promotion.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.put
import io.ktor.client.request.url
import promotion2.PromotionResponseEntity
import work.connect.w.feature.role.specialist.promotion.data.model.PromotionResponseModel
import app.search.DeactivatePromotionRepository

class DefaultDeactivatePromotionRepository(
    private val ktorClient: HttpClient
) : DeactivatePromotionRepository {
    override suspend fun deactivatePromotion(id: String): PromotionResponseEntity {
        return ktorClient.put<PromotionResponseModel> {
            url("/promotion-buy-history/disable-promotion/$id")
        }
            .run {
                // A missing message becomes an empty string, so callers always receive a non-null
                // message.
                PromotionResponseEntity(
                    message = message.orEmpty()
                )
            }
    }
}
