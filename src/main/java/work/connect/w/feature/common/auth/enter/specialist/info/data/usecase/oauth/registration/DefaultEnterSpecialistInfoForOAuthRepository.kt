package work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.oauth.registration

import app.validation4.RegexStringValidator
import app.entity.UserSessionEntity
import gender.GenderValidator
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import mapper.GenderEntityMapper
import password.PasswordValidator
import profile.Attachment
import profile.ProfileData
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import storage.UserSessionStorage
import app.text.StringSource
import userinfo.ValidatedInfoRepository
import util.toUserSessionEntity
import validation.StringValidator
import work.connect.w.common_enum.data.role.UserRoleModel

/**
 * Repository for entering a specialist's info during OAuth registration; validation comes from
 * ValidatedInfoRepository, this class only fixes the role and sends the request.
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
    genderMapper = genderMapper,
    phoneNumberValidator = phoneNumberValidator,
    nameValidator = nameValidator,
    birthdayValidator = birthdayValidator,
    genderValidator = genderValidator,
    emailValidator = emailValidator,
    passwordValidator = passwordValidator,
    1
) {

    /**
     * Fixed role, so every profile built through this repository is registered as a specialist.
     */
    override fun getUserRole(): UserRoleModel {
        return UserRoleModel.Specialist
    }

    override suspend fun registerCustomerForOAuth(
        profile: ProfileData,
        userLogin: String,
        userPassword: String,
        file: Attachment
    ): UserSessionEntity {
        // The request is authorized with the token of the session currently stored
        val userSessionRemoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            // Relative path, so the request goes to whatever base URL the HttpClient is configured
            // with.
            url("/auth/registration/oauth/")
            // The file argument is never sent, so an attachment passed here does not reach the
            // server.
            body = buildRegistrationBody(profile, userPassword, userLogin)
            // Reads the stored session at call time; if no session or token is stored yet, the
            // header carries no valid bearer token.
            headers.append(HttpHeaders.Authorization, "Bearer " + currentUserSessionStorage.getUserSession().token)
        }
        // The returned session is only mapped, not saved, so persisting it is left to the caller.
        return userSessionRemoteModel.toUserSessionEntity(userSessionMapper)
    }
}
