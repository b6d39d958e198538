package app.registry2

import app.chat.di.ChatModules
import app.registry.InstanceRegistry
import chatlist.ChatListModules
import feature.FeatureModules

/**
 * Modules are collected in list order: chat list, chat, then feature.
 */
object ItemRegistry {
    val registries = ArrayList<InstanceRegistry>().apply {
        addAll(ChatListModules.modules)
        addAll(ChatModules.modules)
        addAll(FeatureModules.modules)
    }
}
