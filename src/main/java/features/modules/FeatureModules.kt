/*
 * Gathers Koin modules from six feature groups into one list, built once when the companion is
 * first loaded. The list order follows the addAll calls, with profile modules first and chat
 * modules last.
 */
package features.modules

import app.faq.CommonFaqModules
import app.chat4.ChatModules
import app.extra.ExtraFeatureModules
import app.favourite3.FavouriteModules
import app.shared.SharedFeatureModules
import org.koin.core.module.Module
import profile.module.CommonProfileModules

class FeatureModules {
    companion object {
        val modules: List<Module> = ArrayList<Module>().apply {
            addAll(CommonProfileModules.modules)
            addAll(SharedFeatureModules.modules)
            addAll(FavouriteModules.modules)
            addAll(ExtraFeatureModules.modules)
            addAll(CommonFaqModules.modules)
            addAll(ChatModules.chatModules)
        }
    }
}
