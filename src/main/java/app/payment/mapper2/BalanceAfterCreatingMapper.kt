/*
 * Builds the account-creation request from entered details: every field passes straight through
 * except the IBAN, which gets a country prefix, and the callback is a fixed value compiled into
 * the mapper.
 */
package app.payment.mapper2

import app.payment.CreateIyzicoAccountModel
import app.payment.model.CreateIyzicoAccountEntity
import app.result2.Mapper

class BalanceAfterCreatingMapper : Mapper<CreateIyzicoAccountEntity, CreateIyzicoAccountModel> {
    override fun map(item: CreateIyzicoAccountEntity): CreateIyzicoAccountModel {
        val companyNumber: String = item.taxOffice
        val companyName: String = item.legalCompanyTitle
        val address: String = item.address
        val phone: String = item.gsmNumber
        // The prefix is always added, so "123" becomes "TR123", and a value already starting with
        // TR ends up with it twice.
        val iban = "TR" + item.iban
        val personalNumber = item.identityNumber
        return CreateIyzicoAccountModel(
            callbackUrl = "https://frontend-dev.service.example/balance-after-creating",
            taxOffice = companyNumber,
            legalCompanyTitle = companyName,
            address = address,
            gsmNumber = phone,
            iban = iban,
            identityNumber = personalNumber
        )
    }
}
