/*
 * Maps a whole list of connected-promotion DTOs to entities by passing the list and the
 * single-item BuyPromotionClient to mapList.
 */
package promotion.mapping2

import app.result2.Mapper
import connected.ConnectedPromotionEntity
import mapping.mapList
import promotion2.ConnectedPromotionEntity as ConnectedPromotionDto

class BuyPromotionRepositoryImpl(
    private val connectedPromotionEntityMapper: BuyPromotionClient
) : Mapper<List<ConnectedPromotionDto>, List<ConnectedPromotionEntity>> {
    override fun map(from: List<ConnectedPromotionDto>): List<ConnectedPromotionEntity> {
        // Each element is mapped by BuyPromotionClient.
        val list = from
        return list.mapList(connectedPromotionEntityMapper)
    }

}
