/*
 * A suspending call that takes a customer id, order params and category ids; its Result2 carries
 * no value.
 */
package app.remote2

import app.order4.CreateOrderParams
import app.result2.Result2

interface ServiceFetcher {
    suspend fun fetch(
        customerId: String,
        params: CreateOrderParams,
        categoryIds: List<String>
    ): Result2<Unit>
}
