/*
 * Declares a suspend fetch by id that yields a Result2-wrapped DeleteServiceEntity.
 */
package orders.remote

import app.order.model2.DeleteServiceEntity
import app.result2.Result2

interface OrderFetcher {
    suspend fun fetch(id: String): Result2<DeleteServiceEntity>
}
