/*
 * Sends additional-price decisions for an order task to the server over Ktor. Each of the three
 * public overrides only picks an EventTypeModel string and delegates to additionalPriceHandler.
 * That handler issues a single PATCH carrying the price and the event.
 */
package work.connect.w.feature.common.chats.chat.data.repository

import app.chat.model.AdditionalPriceConfigEntity
import app.order.model.OrderModel
import chat.model.AdditionalPriceModel
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import orderrepository.AdditionalPriceHandlerRepository
import work.connect.w.feature.common.chats.chat.data.model.EventTypeModel

class DefaultAdditionalPriceHandlerRepository(private val ktorClient: HttpClient) :
    AdditionalPriceHandlerRepository {

    override suspend fun refuseAdditionalPrice(config: AdditionalPriceConfigEntity) {
        additionalPriceHandler(config, EventTypeModel.Refuse.value)
    }

    override suspend fun approveAdditionalPrice(config: AdditionalPriceConfigEntity) {
        additionalPriceHandler(config, EventTypeModel.Approve.value)
    }

    override suspend fun proposeAdditionalPrice(config: AdditionalPriceConfigEntity) {
        additionalPriceHandler(config, EventTypeModel.Propose.value)
    }

    /**
     * For orderId "5" and taskId "9" this patches "/order/5/tasks/9/add-price" with an
     * AdditionalPriceModel of config.price and the event string. The decoded OrderModel response
     * is dropped, so callers learn only that the request finished.
     */
    suspend fun additionalPriceHandler(config: AdditionalPriceConfigEntity, event: String) {
        ktorClient.patch<OrderModel>(path = "/order/${config.orderId}/tasks/${config.taskId}/add-price") {
            body = AdditionalPriceModel(config.price, event)
        }
    }

}
