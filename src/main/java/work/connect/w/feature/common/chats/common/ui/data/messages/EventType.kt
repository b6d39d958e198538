/*
 * Names the event kinds, each paired with its uppercase string value.
 */
package work.connect.w.feature.common.chats.common.ui.data.messages

enum class EventType(val value: String) {
  Propose("PROPOSE"),
  Approve("APPROVE"),
  Refuse("REFUSE")
}
