/*
 * Suspending request for a user's order feedback info in a language.
 */
package remote.api

import app.specialist.model.FeedbackInfoEntity

interface ChatApi {
    suspend fun requestPhoneInfo(
        userId: String,
        orderNumber: Int,
        lang: String
    ): FeedbackInfoEntity
}
