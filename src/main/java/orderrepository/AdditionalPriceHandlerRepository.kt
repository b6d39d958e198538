package orderrepository

import app.chat.model.AdditionalPriceConfigEntity

/**
 * The customer's answer to, or the specialist's proposal of, an additional price for an order task.
 */
interface AdditionalPriceHandlerRepository {
    /**
     * All three actions take the same config; the method chosen decides the action.
     */
    suspend fun refuseAdditionalPrice(config: AdditionalPriceConfigEntity)

    suspend fun approveAdditionalPrice(config: AdditionalPriceConfigEntity)

    suspend fun proposeAdditionalPrice(config: AdditionalPriceConfigEntity)
}
