/*
 * Backs profile editing. The is* methods check form input, most by delegating to injected
 * validators and two by inline rules. updateCustomerProfile sends the edited profile to the
 * server, choosing the endpoint from the role of the user held in UserDataStorage, so the stored
 * data should reflect the current user before the call.
 */
package work.connect.w.feature.common.profile.profile.info.data.repository

import domain.UpdateUserRepository
import app.validation4.RegexStringValidator
import io.ktor.client.HttpClient
import io.ktor.client.request.put
import link.FacebookLinkValidator
import link.InstagramLinkValidator
import user.mapping.UserDataMapper
import common.toEntity as toDomain
import app.validation5.StringValidator
import app.validation8.PasswordValidator
import phone.StringValidator as PhoneStringValidator
import profile.CustomerProfile
import storage.UserDataStorage
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class DefaultUpdateUserRepository(
    private val ktorClient: HttpClient,
    private val newUserDataEntityToModelMapper: UserDataMapper,
    private val nameValidator: StringValidator,
    private val userStorage: UserDataStorage,
    private val emailValidator: RegexStringValidator,
    private val passwordValidator: PasswordValidator,
    private val instagramLinkValidator: InstagramLinkValidator,
    private val facebookLinkValidator: FacebookLinkValidator,
    private val phoneNumberValidator: PhoneStringValidator
) : UpdateUserRepository {

    override fun isEmailValid(email: String) = emailValidator.isValid(email)
    override fun isPasswordValid(password: String) = passwordValidator.isValid(password)
    override fun isPhoneNumberValid(phone: String) = phoneNumberValidator.isValid(phone)
    override fun isNameValid(name: String) = nameValidator.isValid(name)
    override fun isInstagramLinkValid(link: String) = instagramLinkValidator.isValid(link)
    override fun isFacebookLinkValid(link: String) = facebookLinkValidator.isValid(link)
    /**
     * An address only needs some non-whitespace text; null, empty and blank strings fail.
     */
    override fun isValidAddress(value: String?) = !value.isNullOrBlank()
    /**
     * A postcode must be non-blank and contain only letters, digits, spaces and hyphens: "AB1
     * 2-CD" passes, "AB1#2" fails on '#', and "   " fails the blank check.
     */
    override fun isValidPostcode(value: String?) = !value.isNullOrBlank() && value.all { it.isLetterOrDigit() || it == ' ' || it == '-' }

    override suspend fun updateCustomerProfile(customerProfile: CustomerProfile) {
        val userData = userStorage.currentUserData()
        // Any role other than Customer, Guest included, maps to "specialist", so Customer sends a
        // PUT to /customer and every other role to /specialist.
        val role = if (userData.role == UserRoleEntity.Customer) "customer" else "specialist"
        ktorClient.put<Unit>(
            path = "/$role",
            body = customerProfile.toDomain(newUserDataEntityToModelMapper)
        )
    }

}
