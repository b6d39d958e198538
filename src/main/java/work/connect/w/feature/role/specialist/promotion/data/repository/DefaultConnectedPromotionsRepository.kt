/*
 * Fetches the user's promotion purchase history with a Ktor GET on "/promotion-buy-history/" and
 * converts each decoded item into a domain entity with the injected mapper. A null data list
 * yields an empty result rather than failing.
 */
package work.connect.w.feature.role.specialist.promotion.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import promotion2.ConnectedPromotionEntity
import mapping.mapList
import work.connect.w.feature.role.specialist.promotion.data.mapper.ConnectedPromotionModelMapper
import work.connect.w.feature.role.specialist.promotion.data.model.ConnectedPromotionListModel
import app.search.ConnectedPromotionsRepository

class DefaultConnectedPromotionsRepository(
    private val ktorClient: HttpClient,
    private val connectedPromotionModelMapper: ConnectedPromotionModelMapper
) : ConnectedPromotionsRepository {
    override suspend fun getConnectedPromotions(
        name: String,
        onlyActive: Boolean
    ): List<ConnectedPromotionEntity> = ktorClient.get<ConnectedPromotionListModel> {
        url("/promotion-buy-history/")
        // A blank name, such as "" or "  ", adds no "name" parameter, so the server gets no name
        // filter.
        if (name.isNotBlank()) parameter("name", name)
        // The flag is sent only when true, as onlyActive=true; false leaves it off rather than
        // sending false.
        if (onlyActive) parameter("onlyActive", onlyActive)
        // Each call asks for at most 300 items.
        parameter("limit", 300)
    }
        .data
        .orEmpty()
        .mapList(connectedPromotionModelMapper)
}
