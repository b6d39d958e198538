/*
 * Registers a customer who signed in through OAuth by posting their profile, e-mail and password
 * to "/auth/registration/oauth" and turning the reply into a UserSessionEntity. The request is
 * authorized with the token of the session already held in UserSessionStorage, so a session must
 * exist before submit is called. The gender mapper and the validators are only handed to the base
 * class, which also builds the request body through toChatUser. Only the HTTP client, the session
 * mapper and the storage are kept as fields.
 */
package work.connect.w.feature.common.auth.enter.customer.info.data.usecase.oauth.registration

import common.toEntity as toUserSessionEntity
import phone.StringValidator as PhoneNumberStringValidatorImpl
import app.auth.oauth.BaseUserRepository as EnterCustomerInfoForOAuthRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import app.entity.UserSessionEntity
import session.UserSessionStorage
import profile.Attachment
import profile.ProfileData
import app.text.StringSource as BirthdayStringValidatorImpl
import app.validation4.RegexStringValidator as EmailStringValidatorImpl
import app.marker.StringSupplier as GenderValidatorImpl
import gender.GenderEntityMapper
import work.connect.w.common_enum.data.role.UserRoleModel
import app.validation5.StringValidator as NameStringValidatorImpl
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import app.validation8.PasswordValidator as PasswordValidatorImpl

/**
 * The seven collaborators go to the base constructor in this exact order, followed by a literal 0,
 * so the base's parameter order must match.
 */
internal class DefaultEnterCustomerInfoForOAuthRepository(
    private val ktorHttpClient: HttpClient,
    private val userSessionMapper: UserSessionRemoteMapper,
    private val currentUserSessionStorage: UserSessionStorage,
    genderMapper: GenderEntityMapper,
    phoneNumberValidator: PhoneNumberStringValidatorImpl,
    nameValidator: NameStringValidatorImpl,
    birthdayValidator: BirthdayStringValidatorImpl,
    genderValidator: GenderValidatorImpl,
    emailValidator: EmailStringValidatorImpl,
    passwordValidator: PasswordValidatorImpl,

    ) : EnterCustomerInfoForOAuthRepository(
    genderMapper,
    phoneNumberValidator,
    nameValidator,
    birthdayValidator,
    genderValidator,
    emailValidator,
    passwordValidator,
    0,
) {

    override suspend fun submit(
        profileData: ProfileData,
        email: String,
        password: String,
        attachment: Attachment,
    ): UserSessionEntity {
        // The post suspends until the server replies and decodes the response body as a
        // UserSessionRemoteModel.
        val remoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            url("/auth/registration/oauth")
            // toChatUser receives password before email, the reverse of submit's own parameter
            // order, so swapping these arguments would send each value in the other's field.
            body = toChatUser(profileData, password, email)
            // The header value is "Bearer " joined to the stored session's token, so a token "abc"
            // is sent as "Bearer abc".
            headers.append(HttpHeaders.Authorization, "Bearer " + currentUserSessionStorage.getSession().token)
        }

        // The imported toEntity extension, aliased here as toUserSessionEntity, uses the injected
        // mapper to turn the remote model into the session entity returned to the caller.
        return remoteModel.toUserSessionEntity(userSessionMapper)
    }

    /**
     * Fixed to Customer, so this repository always reports the customer role to its base.
     */
    override fun getUserRole(): UserRoleModel {
        return UserRoleModel.Customer
    }
}
