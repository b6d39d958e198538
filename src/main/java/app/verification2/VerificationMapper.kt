/*
 * Builds an AuthVerificationEntity by sending each of the four channels (phone, email, google and
 * facebook) through VerificationItemMapper. When a channel is null, a newly constructed
 * VerificationModel() is mapped in its place. As a result, every channel in the entity gets a
 * mapped item and none is left null.
 */
package app.verification2

import app.result2.Mapper
import verification.AuthVerificationEntity
import app.verification3.AuthVerificationModel
import app.verification3.VerificationModel

class VerificationMapper(
    private val verificationModelMapper: VerificationItemMapper
) : Mapper<AuthVerificationModel, AuthVerificationEntity> {

    override fun map(
        item: AuthVerificationModel
    ): AuthVerificationEntity = AuthVerificationEntity(
        phone = item.phone?.let { phone ->
            verificationModelMapper.map(phone)
        } ?: VerificationModel().let { verificationModel ->
            verificationModelMapper.map(verificationModel)
        },
        email = item.email?.let { email ->
            verificationModelMapper.map(email)
        } ?: VerificationModel().let { verificationModel ->
            verificationModelMapper.map(verificationModel)
        },
        google = item.google?.let { google ->
            verificationModelMapper.map(google)
        } ?: VerificationModel().let { verificationModel ->
            verificationModelMapper.map(verificationModel)
        },
        facebook = item.facebook?.let { facebook ->
            verificationModelMapper.map(facebook)
        } ?: VerificationModel().let { verificationModel ->
            verificationModelMapper.map(verificationModel)
        }
    )
}
