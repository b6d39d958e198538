/*
 * Suspending fetch by id that returns a Result2 carrying no value.
 */
package remote

import app.result2.Result2

interface ResultFetcher {
    suspend fun fetch(id: String): Result2<Unit>
}
