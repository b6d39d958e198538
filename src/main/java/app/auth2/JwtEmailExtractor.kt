/*
 * Decodes a token string with the auth0 JWT library and wraps its "email" claim in an
 * EmailVerificationModel.
 */
package app.auth2

class JwtEmailExtractor : BaseMediaModel() {

    override suspend fun decodeWithNamedValue(jwt: String): EmailVerificationModel {
        val decoded = com.auth0.jwt.JWT().decodeJwt(jwt)
        val email = decoded.getClaim("email").asString()
        return EmailVerificationModel(email = email)
    }

}
