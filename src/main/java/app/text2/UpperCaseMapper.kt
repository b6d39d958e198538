/*
 * Builds a UserPhoneBodyModel from a PhoneVerifyRequest, copying the phone and sending the role's
 * name in upper case.
 */
package app.text2

import app.model2.UserPhoneBodyModel
import app.result2.Converter
import verification.PhoneVerifyRequest

class UpperCaseMapper : Converter<PhoneVerifyRequest, UserPhoneBodyModel> {
    override fun convert(item: PhoneVerifyRequest): UserPhoneBodyModel = with(item) {

        // uppercase() ignores the device locale, so a role named "admin" always becomes "ADMIN".
        UserPhoneBodyModel(phone = phone, userRole = userRole.name.uppercase())
    }
}
