/*
 * Gson model pairing a question with its chat id; both properties start as null.
 */
package app.support4

import com.google.gson.annotations.SerializedName as JsonField

class QuestionWithChatModel {

    @JsonField("question")
    var question: QuestionModel? = null

    @JsonField("chat")
    var chat: ChatIdModel? = null
}
