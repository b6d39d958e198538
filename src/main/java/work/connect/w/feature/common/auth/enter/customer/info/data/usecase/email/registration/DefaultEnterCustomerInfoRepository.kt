package work.connect.w.feature.common.auth.enter.customer.info.data.usecase.email.registration

import app.entity.UserSessionEntity
import app.form.Attachment
import app.form.ProfileData
import app.mapper.GenderEntityMapper
import app.userinfo.CustomerInfoRepositoryBase
import app.validation.birthday.BirthdayValidator
import app.validation.email.EmailValidator
import app.validation.gender.GenderValidator
import app.validation.name.NameValidator
import app.validation.password.PasswordValidator
import app.validation.phone.PhoneNumberValidator
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.http.takeFrom
import work.connect.w.common_enum.data.role.UserRoleModel
import app.session2.UserSessionRemoteMapper
import work.connect.w.feature.session.data.UserSessionRemoteModel
import work.connect.w.feature.session.data.map

class DefaultEnterCustomerInfoRepository(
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
    override val userRole: UserRoleModel get() = UserRoleModel.Customer

    override suspend fun submitForm(
        formData: ProfileData,
        email: String,
        password: String,
        avatarFile: Attachment?
    ): UserSessionEntity {
        // A relative path is used, so the client must already be configured with a base URL.
        val userSessionRawData = ktorHttpClient.post<UserSessionRemoteModel> {
            url.takeFrom("/auth/registration/customer")
            // The avatar file is not passed to the body builder, so this request never includes
            // it.
            body = createRequestBody(
                formData,
                password,
                email
            )
        }
        // The remote session model is converted to the domain entity here, so callers never see
        // the wire format.
        return userSessionRawData.map(userSessionMapper)
    }
}
