/*
 * Registers a specialist by posting their profile, e-mail and password to
 * "/auth/registration/specialist" and mapping the returned remote session model to a
 * UserSessionEntity. The request body is built by the inherited toUserModel. Unlike the OAuth
 * customer path, no Authorization header is added, so the call does not depend on a session
 * already being stored. The validators and the gender mapper are only forwarded to the base
 * constructor.
 */
package work.connect.w.feature.common.auth.enter.specialist.info.data.usecase.email.registration

import common.toEntity as toUserSessionEntity
import phone.StringValidator as PhoneNumberStringValidatorImpl
import app.userinfo.UserInfoMapper as EnterSpecialistInfoRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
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
 * Same shape as the customer OAuth repository, but on the e-mail registration base (UserInfoMapper),
 * which takes no trailing argument.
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
    genderMapper,
    phoneNumberValidator,
    nameValidator,
    birthdayValidator,
    genderValidator,
    emailValidator,
    passwordValidator,
) {

    /**
     * toUserModel takes password before email, while submitForm receives email first, so the
     * arguments are reordered on purpose.
     */
    override suspend fun submitForm(profileData: ProfileData, email: String, password: String, attachment: Attachment): UserSessionEntity {
        // The call suspends until the response arrives, then decodes its body as a
        // UserSessionRemoteModel.
        val remoteModel = ktorHttpClient.post<UserSessionRemoteModel> {
            url("/auth/registration/specialist")
            body = toUserModel(profileData, password, email)
        }

        // The returned session comes from the imported toEntity extension, aliased as
        // toUserSessionEntity, which applies userSessionMapper to the remote model.
        return remoteModel.toUserSessionEntity(userSessionMapper)
    }

    /**
     * Fixed to Specialist, so this repository always reports the specialist role.
     */
    override fun getUserRole(): UserRoleModel {
        return UserRoleModel.Specialist
    }

}
