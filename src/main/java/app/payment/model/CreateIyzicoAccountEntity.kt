/*
 * Groups the tax office, company title, address, gsmNumber, IBAN and identity number strings.
 */
package app.payment.model

data class CreateIyzicoAccountEntity(val taxOffice: String,
val legalCompanyTitle: String,
val address: String,
val gsmNumber: String,
val iban: String,
val identityNumber: String)
