/*
 * Builds an OtpCodeBodyModel from a PhoneOtpRequest by copying its otpCode and phone; no reverse
 * mapping exists.
 */
package app.text2

import app.model2.OtpCodeBodyModel
import app.result2.Converter
import verification.PhoneOtpRequest

class TextPairMapper : 
    Converter<PhoneOtpRequest, OtpCodeBodyModel> {

    override fun convert(item: PhoneOtpRequest): OtpCodeBodyModel {

        return OtpCodeBodyModel(otpCode = item.otpCode, phone = item.phone)
    }
}
