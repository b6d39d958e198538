/*
 * Pairs an order id and a service id with a list of image contents.
 */
package orderimage

import app.specialist.model.ImageContentEntity

data class OrderImageEntity(
    val orderId: String,
    val images: List<ImageContentEntity>,
    val serviceId: String
)
