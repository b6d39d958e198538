package work.connect.w.feature.common.auth.signup.verify.email.code.data.repository

import app.chatview.ChatViewData

/**
 * Checks an e-mail confirmation token with the server and gives the e-mail it confirms.
 */
interface CheckEmailTokenRepository {
    /**
     * The result is not nullable, so an implementation cannot answer a rejected token with null
     * and has to throw.
     */
    suspend operator fun invoke(token: String): ChatViewData
}
