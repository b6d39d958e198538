/*
 * Wire-format event names sent when proposing, approving or refusing an additional price.
 */
package work.connect.w.feature.common.chats.chat.data.model

enum class EventTypeModel(val value: String){
    Propose("PROPOSE"),
    Approve("APPROVE"),
    Refuse("REFUSE"),
}
