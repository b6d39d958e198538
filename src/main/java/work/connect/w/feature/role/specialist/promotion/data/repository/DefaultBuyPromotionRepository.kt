/*
 * Buys a promotion for the current user. It reads the session, posts a reserve-funds body to the
 * promotion's buy path, and turns the reply into a ReserveFundsResponseEntity. The caller gets
 * back the message and session URL from the server reply.
 */
package work.connect.w.feature.role.specialist.promotion.data.repository

import app.payment.model.PromotionPaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity

import io.ktor.client.HttpClient
import io.ktor.client.request.post

import app.payment.ReserveFundsBodyForPromotionModel
import app.payment.ReserveFundsResponseModel
import app.payment.SpecialistIdModel

import app.search.BuyPromotionRepository

import session.UserSessionStorage

import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class DefaultBuyPromotionRepository(
    private val ktorClient: HttpClient,
    private val userSessionStorage: UserSessionStorage,
) : BuyPromotionRepository {
    override suspend fun buyPromotion(input: PromotionPaymentInfoEntity): ReserveFundsResponseEntity {
        // The session is read before the request and is used only for the role check below.
        val session = userSessionStorage.getSession()

        // The deep link is only read for customers; its value is not used.
        when (session.role) {
            UserRoleEntity.Customer -> input.deepLink
            else -> {}
        }

        // The promotion id goes into the path, and price type and count are copied unchanged from
        // input. buySpecialistContacts becomes a SpecialistIdModel that carries only its id, or
        // stays null when input has none.
        val response: ReserveFundsResponseModel = ktorClient.post(
            path = "promotion-types/buy/${input.promotionId}",
            body = ReserveFundsBodyForPromotionModel(
                priceType = input.priceType,
                priceCount = input.priceCount,
                buySpecialistContacts = input.buySpecialistContacts?.let {
                    SpecialistIdModel(it.id)
                }
            )
        )

        // Missing message or session URL become empty strings, so callers must treat empty as
        // absent.
        return ReserveFundsResponseEntity(
            message = response.message.orEmpty(),
            sessionUrl = response.sessionUrl.orEmpty()
        )
    }
}
