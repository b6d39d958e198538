package promotion.mapping2

import app.result2.Mapper
import util.CollectionMapperUtils

class BuyPromotionRepositoryImpl(
    private val connectedPromotionEntityMapper: BuyPromotionClient
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // Input must be a List. Each element is mapped by BuyPromotionClient.
        val list = from as List<*>
        return CollectionMapperUtils.mapList(list, connectedPromotionEntityMapper)
    }

}
