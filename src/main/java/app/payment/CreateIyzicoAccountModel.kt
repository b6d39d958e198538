/*
 * Seven nullable strings for creating an Iyzico account, each mapped by Gson to the JSON key of
 * the same name.
 */
package app.payment

import com.google.gson.annotations.SerializedName as JsonField

/**
 * No field has a default, so callers must pass all seven, even if only as null.
 */
data class CreateIyzicoAccountModel(
    @JsonField("callbackUrl")
    val callbackUrl: String?,

    @JsonField("taxOffice")
    val taxOffice: String?,

    @JsonField("legalCompanyTitle")
    val legalCompanyTitle: String?,

    @JsonField("address")
    val address: String?,

    @JsonField("gsmNumber")
    val gsmNumber: String?,

    @JsonField("iban")
    val iban: String?,

    @JsonField("identityNumber")
    val identityNumber: String?
)
