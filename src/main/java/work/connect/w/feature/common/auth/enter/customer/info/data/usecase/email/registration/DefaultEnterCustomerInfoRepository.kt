/*
 * Handles customer registration: submitForm posts the form to the customer registration endpoint
 * and turns the session it returns into a UserSessionEntity. The mapper and validators are passed
 * only to the base class constructor, and this class keeps just the HTTP client and the session
 * mapper for itself.
 */
package work.connect.w.feature.common.auth.enter.customer.info.data.usecase.email.registration

import app.entity.UserSessionEntity
import profile.Attachment
import profile.ProfileData
import gender.GenderEntityMapper
import app.userinfo.UserInfoMapper as CustomerInfoRepositoryBase
import app.text.StringSource as BirthdayValidator
import app.validation4.RegexStringValidator as EmailValidator
import app.marker.StringSupplier as GenderValidator
import app.validation5.StringValidator as NameValidator
import app.validation8.PasswordValidator
import phone.StringValidator as PhoneNumberValidator
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.http.takeFrom
import work.connect.w.common_enum.data.role.UserRoleModel
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import common.toEntity as map

internal class DefaultEnterCustomerInfoRepository(
    private val ktorHttpClient: HttpClient,
    private val userSessionMapper: UserSessionRemoteMapper,
    genderMapper: GenderEntityMapper,
    phoneNumberValidator: PhoneNumberValidator,
    nameValidator: NameValidator,
    birthdayValidator: BirthdayValidator,
    genderValidator: GenderValidator,
    emailValidator: EmailValidator,
    passwordValidator: PasswordValidator

) : CustomerInfoRepositoryBase(
    genderMapper,
    phoneNumberValidator,
    nameValidator,
    birthdayValidator,
    genderValidator,
    emailValidator,
    passwordValidator,
) {
    /**
     * The role is fixed, whatever the form holds.
     */
    override fun getUserRole(): UserRoleModel = UserRoleModel.Customer

    override suspend fun submitForm(
        formData: ProfileData,
        email: String,
        password: String,
        avatarFile: Attachment
    ): UserSessionEntity {
        // The response body is read as UserSessionRemoteModel; nothing here catches request or
        // parsing exceptions, so they reach the caller.
        val userSessionRawData = ktorHttpClient.post<UserSessionRemoteModel> {
            url.takeFrom("/auth/registration/customer")
            // The request body is built from the form data, password and email, in that argument
            // order.
            body = toUserModel(
                formData,
                password,
                email
            )
        }
        // map is the imported toEntity, applied with userSessionMapper to build the returned
        // entity.
        return userSessionRawData.map(userSessionMapper)
    }
}
