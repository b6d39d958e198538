/*
 * Translates the feature configuration between its protobuf form and the domain
 * FeatureConfiguration. map reads each proto flag and the nested payments message into plain
 * values, and convert writes them back through the generated builders. The two directions mirror
 * each other field for field. A flag added to only one side will not survive a save and reload.
 */
package work.connect.w.data.store.feature_config.data.mapper

import app.result2.Converter
import app.result2.Mapper
import feature.configuration.FeatureConfiguration
import feature.configuration.Payments
import proto.FeatureConfigurationProto
import proto.PaymentsProto

/**
 * The stored feature configuration ("feature_configuration.pb") and back; every flag, the payment
 * flags included, is carried both ways.
 */
class FeatureConfigurationProtoMapper :
    Mapper<FeatureConfigurationProto, FeatureConfiguration>,
    Converter<FeatureConfiguration, FeatureConfigurationProto> {

    /**
     * When no payments message is stored, the generated getter returns the default PaymentsProto,
     * so every payment flag reads as its default instead of failing.
     */
    override fun map(item: FeatureConfigurationProto): FeatureConfiguration = FeatureConfiguration(
        aboutUs = item.aboutUs,
        chat = item.chat,
        notification = item.notification,
        order = item.order,
        promotion = item.promotion,
        services = item.services,
        supportChat = item.supportChat,
        payments = Payments(
            balance = item.payments.balance,
            disabledAll = item.payments.disabledAll,
            iyzico = item.payments.iyzico,
            stripe = item.payments.stripe,
        ),
    )

    /**
     * The nested PaymentsProto is built first and set as a finished message; the outer build()
     * then yields the immutable proto that gets stored.
     */
    override fun convert(item: FeatureConfiguration): FeatureConfigurationProto =
        FeatureConfigurationProto.newBuilder()
            .setAboutUs(item.aboutUs)
            .setChat(item.chat)
            .setNotification(item.notification)
            .setOrder(item.order)
            .setPromotion(item.promotion)
            .setServices(item.services)
            .setSupportChat(item.supportChat)
            .setPayments(
                PaymentsProto.newBuilder()
                    .setBalance(item.payments.balance)
                    .setDisabledAll(item.payments.disabledAll)
                    .setIyzico(item.payments.iyzico)
                    .setStripe(item.payments.stripe)
                    .build()
            )
            .build()
}
