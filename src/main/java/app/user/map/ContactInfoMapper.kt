/*
 * Moves OAuth request data, meaning the device id, FCM token, Google token and Facebook token,
 * between the remote model and the token entity.
 */
package app.user.map

import app.result2.Converter
import app.result2.Mapper
import auth.OAuthTokensEntity
import oauth.OAuthRequestModel

class ContactInfoMapper : Mapper<OAuthRequestModel, OAuthTokensEntity>,
    Converter<OAuthTokensEntity, OAuthRequestModel> {
    /**
     * Each null field becomes an empty string.
     */
    override fun map(item: OAuthRequestModel): OAuthTokensEntity = OAuthTokensEntity(
        item.deviceId ?: "",
        item.fcmToken ?: "",
        item.googleToken ?: "",
        item.facebookToken ?: ""
    )

    fun toUserInfo(item: OAuthTokensEntity): OAuthRequestModel = OAuthRequestModel(
        item.deviceId,
        item.fcmToken,
        item.googleToken,
        item.facebookToken
    )

    /**
     * convert only delegates to toUserInfo, so both give the same model, with arguments in
     * constructor order.
     */
    override fun convert(from: OAuthTokensEntity): OAuthRequestModel = toUserInfo(from)
}
