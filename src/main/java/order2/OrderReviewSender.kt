/*
 * Declares a suspending call that sends review data, as CreateOrderParams, for one id.
 */
package order2

import app.order4.CreateOrderParams

interface OrderReviewSender {

    suspend fun sendReview(id: String, params: CreateOrderParams)
}
