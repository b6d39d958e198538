package app.featureconfig2

import feature.configuration.FeatureConfiguration
import feature.configuration.Payments
import app.result2.Mapper

/**
 * Builds the FeatureConfiguration from remote flags.
 */
class FeatureConfigurationMapper : Mapper<FeatureConfigurationRemoteModel, FeatureConfiguration> {
    /**
     * Payments are the remote payments flags (pages.pages.payments).
     */
    override fun map(item: FeatureConfigurationRemoteModel): FeatureConfiguration {
        return FeatureConfiguration(
            aboutUs = item.pages.aboutUs,
            chat = item.pages.chat,
            // Notifications are always enabled, whatever the remote flag says.
            notification = true,
            order = item.pages.order,
            promotion = item.pages.promotion,
            services = item.pages.services,
            supportChat = item.pages.supportChat,
            payments = item.pages.pages.payments.let { Payments(it.balance, it.disabledAll, it.iyzico, it.stripe) }
        )
    }
}
