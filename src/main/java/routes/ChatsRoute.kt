package routes

import app.list.item.TitledItem
import work.connect.w.R

/**
 * Guest bottom navigation entry: chats.
 */
object ChatsRoute : TitledItem(
    R.drawable.ic_chat_foreground,
    R.drawable.ic_chat_background,
    R.string.bottom_nav_chats,
    "GuestChats",
    "Chats"
)
