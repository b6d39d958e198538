package work.connect.w.feature.common.chats.common.ui.data.messages

/**
 * The message might be [Me] if it was sent by logged user, [Interlocutor] if it
 * was sent by the user interlocutor, [Local] in case the message is shown only
 * to me locally (not sent) app business logic.
 */
enum class MessageFrom {
  /**
   * Local messages exist only on this device and are never sent.
   */
  Me, Local, Interlocutor
}
