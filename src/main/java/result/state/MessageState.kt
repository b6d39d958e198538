/*
 * Models a message result: plain Message requires text, while MessageWithStatus allows null text
 * and adds a StatusCode.
 */
package result.state

sealed class MessageState(val message: String?) {

    class Message(
        message: String,
    ) : MessageState(message)

    class MessageWithStatus(
        message: String?,
        val status: StatusCode
    ) : MessageState(message)
}
