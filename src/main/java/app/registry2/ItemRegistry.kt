/*
 * Gathers the chat list, chat and feature Koin modules into a single list, in that order.
 */
package app.registry2

import app.chat.di.ChatModules
import org.koin.core.module.Module
import chatlist.ChatListModules
import features.modules.FeatureModules

object ItemRegistry {
    val registries = ArrayList<Module>().apply {
        addAll(ChatListModules.modules)
        addAll(ChatModules.modules)
        addAll(FeatureModules.modules)
    }
}
