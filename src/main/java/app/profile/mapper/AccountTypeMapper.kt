/*
 * Maps each AccountType case to one Attachment: Individual becomes Personal, Company becomes
 * Business and Unknown becomes Other.
 */
package app.profile.mapper

import app.registration.AccountType
import profile.Attachment
import app.result2.Mapper

class AccountTypeMapper : Mapper<AccountType, Attachment> {

    override fun map(
        item: AccountType
    ): Attachment = when (item) {
        is AccountType.Individual -> Attachment.Personal
        is AccountType.Company -> Attachment.Business
        is AccountType.Unknown -> Attachment.Other
    }
}
