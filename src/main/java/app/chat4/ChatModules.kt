package app.chat4

import chats.baseChatModules
import app.registry.InstanceRegistry

/**
 * Base chat registries are added before the support ones, so the combined list keeps that order.
 */
val chatModules = mutableListOf<InstanceRegistry>().apply {
    addAll(baseChatModules)
    addAll(SupportChatModules.supportModules)
}
