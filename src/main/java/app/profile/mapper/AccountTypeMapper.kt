package app.profile.mapper

import app.profile.data.AccountType
import app.profile.domain.Attachment
import app.result2.Mapper

class AccountTypeMapper : Mapper<AccountType, Attachment> {

    /**
     * The when is exhaustive over AccountType, so a new subtype will not compile until it is
     * mapped here.
     */
    override fun map(
        item: AccountType
    ): Attachment = when (item) {
        is AccountType.Personal -> Attachment.Personal
        is AccountType.Business -> Attachment.Business
        is AccountType.Other -> Attachment.Other
    }
}
