package work.connect.w.feature.common.auth.enter.customer.info.data.usecase.oauth.registration

import b7.toUserSessionEntity
import phone.PhoneNumberStringValidatorImpl
import gp.EnterCustomerInfoForOAuthRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import app.entity.UserSessionEntity
import mo.UserSessionStorage
import mp.Attachment
import mp.ProfileData
import app.text.BirthdayStringValidatorImpl
import app.validation4.EmailStringValidatorImpl
import vl.GenderValidatorImpl
import vm.GenderEntityMapper
import work.connect.w.common_enum.data.role.UserRoleModel
import app.validation5.NameStringValidatorImpl
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import zl.PasswordValidatorImpl

/**
 * Supplies the shared validators and mapper to the base repository, plus a trailing positional 0
 * that differs from the 1 passed by the specialist repository.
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
    genderMapper = genderMapper,
    phoneNumberValidator = phoneNumberValidator,
    nameValidator = nameValidator,
    birthdayValidator = birthdayValidator,
    genderValidator = genderValidator,
    emailValidator = emailValidator,
    passwordValidator = passwordValidator,
    0,
) {

    override suspend fun registerCustomerForOAuth(
        profileData: ProfileData,
        email: String,
        password: String,
        attachment: Attachment,
    ): UserSessionEntity {
        // The server response is read straight into UserSessionRemoteModel by the Ktor client, so
        // a reply of another shape fails here instead of later.
        val remoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            url("/auth/registration/oauth")
            body = buildRequestBody(profileData, password, email)
            // OAuth registration runs on behalf of a session that already exists, so the stored
            // access token is sent as a Bearer credential and must be present before this call.
            headers.append(HttpHeaders.Authorization, "Bearer " + currentUserSessionStorage.getSession().accessToken)
        }

        // The returned session comes from this response, not from the session used for the header.
        return remoteModel.toUserSessionEntity(userSessionMapper)
    }

    /**
     * Fixed to Customer so this flow always registers customers.
     */
    override fun getUserRole(): UserRoleModel {
        return UserRoleModel.Customer
    }
}
