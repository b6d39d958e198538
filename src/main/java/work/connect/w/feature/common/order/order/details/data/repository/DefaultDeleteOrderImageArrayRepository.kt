/*
 * Deletes the given images of one order through the HTTP client, with one DELETE request per image
 * id, all launched concurrently. coroutineScope waits for every request; if one fails, awaitAll
 * rethrows that failure and the scope cancels the requests still running. An empty list sends
 * nothing.
 */
package work.connect.w.feature.common.order.order.details.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.url
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import order2.OrderBulkStatusUpdater

class DefaultDeleteOrderImageArrayRepository(
    private val ktorHttpClient: HttpClient
) : OrderBulkStatusUpdater {

    override suspend fun updateStatuses(list: List<String>, orderId: String) {

        // All images are deleted concurrently
        coroutineScope {
            list
                .map { image ->
                    async {
                        ktorHttpClient.delete<Unit> {
                            url("/order/$orderId/images/$image")
                        }
                    }
                }
                .awaitAll()
        }
    }
}
