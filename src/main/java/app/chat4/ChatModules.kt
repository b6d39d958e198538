/*
 * Builds one mutable Koin module list: the base chat modules first, then the support modules.
 */
package app.chat4

import chats.baseChatModules
import org.koin.core.module.Module

object ChatModules {
    val chatModules = mutableListOf<Module>().apply {
        addAll(baseChatModules)
        addAll(SupportChatModules.supportModules)
    }
}
