/*
 * HttpClientCall that holds a response body as bytes: a() always returns true, and each e() call
 * runs p6.a_2.b(body) anew.
 */
package http.response

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

public class ByteArrayHttpCall(
    client: HttpClient,
    val body: ByteArray
) : HttpClientCall(client) {

    private val bodyAvailable = true

    override fun a(): Boolean = bodyAvailable

    override suspend fun e(): ByteReadChannel {
        return p6.a_2.b(body)
    }
}
