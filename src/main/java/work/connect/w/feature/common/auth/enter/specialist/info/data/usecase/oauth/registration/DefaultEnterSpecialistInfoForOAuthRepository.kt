/*
 * Registers a specialist account after an OAuth sign-in. Validation and gender mapping are handed
 * to the base class through its constructor, while this subclass supplies the fixed role and the
 * network call. submit posts the profile and credentials to the OAuth registration endpoint using
 * the currently stored session's token, then converts the returned remote session into an entity.
 */
package work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.oauth.registration

import app.validation4.RegexStringValidator
import app.entity.UserSessionEntity
import app.marker.StringSupplier as GenderValidator
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import gender.GenderEntityMapper
import app.validation8.PasswordValidator
import profile.Attachment
import profile.ProfileData
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import session.UserSessionStorage
import app.text.StringSource
import app.auth.oauth.BaseUserRepository as ValidatedInfoRepository
import common.toEntity as toUserSessionEntity
import app.validation5.StringValidator
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Only the client, mapper and session storage are kept as fields; every validator and the gender
 * mapper go straight to the base constructor.
 */
class DefaultEnterSpecialistInfoForOAuthRepository(
    private val ktorHttpClient: HttpClient,
    private val userSessionMapper: UserSessionRemoteMapper,
    private val currentUserSessionStorage: UserSessionStorage,
    genderMapper: GenderEntityMapper,
    phoneNumberValidator: phone.StringValidator,
    nameValidator: StringValidator,
    birthdayValidator: StringSource,
    genderValidator: GenderValidator,
    emailValidator: RegexStringValidator,
    passwordValidator: PasswordValidator,
) : ValidatedInfoRepository(
    genderMapper,
    phoneNumberValidator,
    nameValidator,
    birthdayValidator,
    genderValidator,
    emailValidator,
    passwordValidator,
    1
) {

    override fun getUserRole(): UserRoleModel {
        // The role is always Specialist, whatever the input.
        return UserRoleModel.Specialist
    }

    override suspend fun submit(
        profile: ProfileData,
        userLogin: String,
        userPassword: String,
        file: Attachment
    ): UserSessionEntity {
        // The request is authorized with the token of the session currently stored
        val userSessionRemoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            url("/auth/registration/oauth/")
            // The body builder takes the password before the login, the reverse of submit's own
            // parameter order.
            body = toChatUser(profile, userPassword, userLogin)
            // The token is read when the request is built, so it belongs to whatever session is
            // stored at that moment.
            headers.append(HttpHeaders.Authorization, "Bearer " + currentUserSessionStorage.getSession().token)
        }
        // The session is only converted here, not saved.
        return userSessionRemoteModel.toUserSessionEntity(userSessionMapper)
    }
}
