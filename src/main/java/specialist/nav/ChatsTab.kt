/*
 * Singleton TitledItem built from chat icon drawables, a label resource and two fixed strings.
 */
package specialist.nav

import app.list.item.TitledItem
import work.connect.w.R

object ChatsTab:
    TitledItem(
        R.drawable.ic_chat_foreground,
        R.drawable.ic_chat_background,
        R.string.bottom_nav_chats,
        "SpecialistChats",
        "Chats"
    )
