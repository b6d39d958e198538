/*
 * Internal contract for a suspending user fetch that reports its outcome as a Completion.
 */
package profile

import app.result2.Completion

internal interface UserFetcher {
    suspend fun fetchUser(): Completion
}
