package app.text2

import app.model2.UserPhoneBodyModel
import app.result2.Converter
import auth.Modifier2

class UpperCaseMapper : Converter<Modifier2, UserPhoneBodyModel> {
    /**
     * The role enum name is uppercased, so readers of ro always see upper-case text.
     */
    override fun convert(item: Modifier2): UserPhoneBodyModel = with(item) {

        UserPhoneBodyModel(pn = phone, ro = userRole.name.uppercase())
    }
}
