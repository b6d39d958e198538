/*
 * Holds the shared Json instance that HttpErrorMapper uses to decode error bodies.
 */
package work.connect.w.feature.network.data

import kotlinx.serialization.json.Json

/**
 * ignoreUnknownKeys lets a body with extra fields still decode.
 */
val json: Json = Json { ignoreUnknownKeys = true }
