/*
 * Loads an EmailVerifyResult wrapped in Result2 from ChatViewData. It suspends, so it needs a
 * coroutine.
 */
package app.source

import app.model.ChatViewData
import app.model.EmailVerifyResult
import app.result2.Result2

interface ResultSource {
    suspend fun load(requestData: ChatViewData): Result2<EmailVerifyResult>
}
