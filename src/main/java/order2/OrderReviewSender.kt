package order2

import order.request.CreateOrderParams

interface OrderReviewSender {

    suspend fun sendReview(id: String, params: CreateOrderParams)
}
