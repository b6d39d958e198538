/*
 * Builds view data for a chat item from the email of a verification model.
 */
package app.mapping

import app.auth2.EmailVerificationModel
import app.chatview.ChatViewData
import app.result2.Mapper

class ChatItemMapper: Mapper<EmailVerificationModel, ChatViewData> {
    override fun map(item: EmailVerificationModel): ChatViewData {
        return ChatViewData(item.email)
    }
}
