/*
 * Copies the device id and the FCM, Google and Facebook tokens field by field from OAuthTokens
 * into an OAuthTokensEntity, changing no values.
 */
package app.role.mapping

import app.result2.Mapper
import auth.OAuthTokensEntity
import auth2.OAuthTokens

class OAuthTokensMapper : Mapper<OAuthTokens, OAuthTokensEntity> {
    override fun map(item: OAuthTokens): OAuthTokensEntity {
        return OAuthTokensEntity(
            deviceId = item.deviceId,
            fcmToken = item.fcmToken,
            googleToken = item.googleToken,
            facebookToken = item.facebookToken
        )
    }
}
