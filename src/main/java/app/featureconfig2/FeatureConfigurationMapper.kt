package app.featureconfig2

import app.featureconfig.PageFlags
import app.featureconfig.PageItem
import app.result2.Mapper

/**
 * Builds PageItem from remote flags; the nested payments flags are never read here.
 */
class FeatureConfigurationMapper : Mapper<FeatureConfigurationRemoteModel, PageItem> {
    /**
     * PageFlags is always all false, whatever the remote payments flags say.
     */
    override fun map(item: FeatureConfigurationRemoteModel): PageItem {
        return PageItem(
            isAboutUsEnabled = item.pages.aboutUs,
            isChatEnabled = item.pages.chat,
            // Notifications are always enabled, whatever the remote flag says.
            isNotificationsEnabled = true,
            isOrdersEnabled = item.pages.order,
            isPromotionsEnabled = item.pages.promotion,
            isServicesEnabled = item.pages.services,
            isSupportChatEnabled = item.pages.supportChat,
            pageFlags = PageFlags(false, false, false, false)
        )
    }
}
