/*
 * Declares the chats navigation tab as a single shared TitledItem instance.
 */
package app.nav

import app.list.item.TitledItem
import work.connect.w.R

object ChatsTab : TitledItem(
    R.drawable.ic_chat_foreground,
    R.drawable.ic_chat_background,
    R.string.bottom_nav_chats,
    "CustomerChats",
    "Chats"
)
