package work.connect.w.feature.network

import io.ktor.client.request.get
import io.ktor.client.request.post
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.ApiResponse
import stubs.BackendStandIn

/**
 * The session client that the app's repositories call with paths relative to the environment's host.
 */
class KtorHttpClientTest {

    /**
     * A data class, so the assertions compare by name.
     */
    data class Greeting(val name: String)

    @Test
    fun callsGoUnderTheHostPathWithJsonBodies() = BackendStandIn().use { backend ->
        backend.get("/api/v1/greetings/{name}") { ApiResponse.ok(Greeting(it.pathParam("name"))) }
        /**
         * Upper-casing shows that the request body arrived and the response body came back.
         */
        backend.post("/api/v1/greetings") { ApiResponse.ok(Greeting(it.body<Greeting>().name.uppercase())) }
        /**
         * The host URL carries /api/v1, and the client's paths start with "/". Example:
         * "/greetings/ada" is served as /api/v1/greetings/ada.
         */
        val client = ktorHttpClient(hostUrl = "https://${backend.apiHost}/api/v1")

        val read = runBlocking { client.get<Greeting>("/greetings/ada") }
        val written = runBlocking { client.post<Greeting>("/greetings") { body = Greeting("ada") } }

        assertEquals(Greeting("ada"), read)
        assertEquals(Greeting("ADA"), written)
    }
}
