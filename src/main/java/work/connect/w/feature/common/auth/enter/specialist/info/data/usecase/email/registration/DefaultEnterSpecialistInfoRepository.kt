package work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.email.registration

import b7.toUserSessionEntity
import phone.PhoneNumberStringValidatorImpl
import app.userinfo.EnterSpecialistInfoRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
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
 * Same shape as the customer OAuth repository, except the trailing positional argument passed to
 * the base is 1 instead of 0.
 */
internal class DefaultEnterSpecialistInfoRepository(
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

    ) : EnterSpecialistInfoRepository(
    genderMapper = genderMapper,
    phoneNumberValidator = phoneNumberValidator,
    nameValidator = nameValidator,
    birthdayValidator = birthdayValidator,
    genderValidator = genderValidator,
    emailValidator = emailValidator,
    passwordValidator = passwordValidator,
    1,
) {

    override suspend fun registerCustomer(profileData: ProfileData, email: String, password: String, attachment: Attachment): UserSessionEntity {
        // Unlike the OAuth flow, no Authorization header is added, so this request is sent without
        // the current session's token.
        val remoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            url("/auth/registration/specialist")
            // Argument order here is profile, password, email, which differs from the method's own
            // email, password parameters.
            body = buildRequestBody(profileData, password, email)
        }

        return remoteModel.toUserSessionEntity(userSessionMapper)
    }

    /**
     * Fixed to Specialist so this flow always registers specialists.
     */
    override fun getUserRole(): UserRoleModel {
        return UserRoleModel.Specialist
    }

}
