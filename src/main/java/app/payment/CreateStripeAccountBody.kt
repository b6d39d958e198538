/*
 * Gson maps one non-null callback URL to the JSON key callbackUrl when creating a Stripe account.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class CreateStripeAccountBody(
    @SerializedName("callbackUrl")
    val callbackUrl: String
)
