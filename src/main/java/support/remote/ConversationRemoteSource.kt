/*
 * Suspending remote call that takes a restore-account body and returns its response entity wrapped
 * in Result2.
 */
package support.remote

import app.auth.RestoreAccountBodyEntity
import app.auth.RestoreAccountResponseEntity
import app.result2.Result2

interface ConversationRemoteSource {
    suspend fun fetchConversation(params: RestoreAccountBodyEntity): Result2<RestoreAccountResponseEntity>
}
