/*
 * Gathers the Koin modules of several features into one list for registration.
 */
package app.catalog

import app.chat4.ChatModules
import dialingcode.DialingCodeModules
import app.faq.CommonFaqModules
import app.favourite3.FavouriteModules
import org.koin.core.module.Module
import app.orders.OrdersModules as OrderModules
import profile.module.CommonProfileModules

object ItemRegistry {
    /**
     * Built once when the object is first accessed. It keeps the order of the addAll calls and
     * keeps any duplicates.
     */
    val items: List<Module> = buildList {
        addAll(CommonProfileModules.modules)
        addAll(OrderModules.modules)
        addAll(FavouriteModules.modules)
        addAll(DialingCodeModules.modules)
        addAll(CommonFaqModules.modules)
        addAll(ChatModules.chatModules)
    }
}
