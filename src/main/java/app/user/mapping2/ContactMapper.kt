/*
 * Converts restore-account request bodies between their model and entity forms.
 */
package app.user.mapping2

import app.auth.RestoreAccountBodyEntity
import app.auth3.RestoreAccountBodyModel
import app.result2.Converter
import app.result2.Mapper

class ContactMapper: Mapper<RestoreAccountBodyModel, RestoreAccountBodyEntity> , Converter<RestoreAccountBodyEntity,RestoreAccountBodyModel> {
    /**
     * Null model fields become empty strings, so the entity always receives non-null token, phone
     * and otpCode values.
     */
    override fun map(item: RestoreAccountBodyModel): RestoreAccountBodyEntity {
        return RestoreAccountBodyEntity(
            token = item.token ?: "",
            phone = item.phone ?: "",
            otpCode = item.otpCode ?: ""
        )
    }

    /**
     * Fields are copied as they are, so an empty string produced by map stays empty rather than
     * turning back into null.
     */
    override fun convert(item: RestoreAccountBodyEntity): RestoreAccountBodyModel {
      return RestoreAccountBodyModel(
          token = item.token,
          phone = item.phone,
          otpCode = item.otpCode
        )
    }
}
