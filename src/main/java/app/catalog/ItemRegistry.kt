package app.catalog

import app.chat4.ChatModules
import dialingcode.DialingCodeModules
import app.faq.CommonFaqModules
import app.favourite3.FavouriteModules
import app.registry.InstanceRegistry
import order.OrderModules
import profile.module.CommonProfileModules

/**
 * The registry concatenates each feature's module list in a fixed order, and it does not filter
 * out a module that two features both list.
 */
object ItemRegistry {
    val items: List<InstanceRegistry> = buildList {
        addAll(CommonProfileModules.modules)
        addAll(OrderModules.modules)
        addAll(FavouriteModules.modules)
        addAll(DialingCodeModules.modules)
        addAll(CommonFaqModules.modules)
        addAll(ChatModules.chatModules)
    }
}
