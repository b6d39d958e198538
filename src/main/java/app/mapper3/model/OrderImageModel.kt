package app.mapper3.model

import app.model.ImageModel

/**
 * The images of one order as the backend sends them; every field may be missing (CategoryMapper fills the gaps).
 */
data class OrderImageModel(
    val orderId: String? = null,
    val images: List<ImageModel>? = null,
    val serviceId: String? = null,
)
