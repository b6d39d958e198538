/*
 * Lists order lifecycle statuses for JSON. Gson's SerializedName, imported as JsonField, maps each
 * wire string to a constant, and value carries the same string for use outside Gson.
 */
package work.connect.w.feature.role.customer.order.common.data.data

import com.google.gson.annotations.SerializedName as JsonField

public enum class OrderStatusModel(
    public val `value`: String,
) {
    @JsonField("NEW")
    NEW("NEW"),
    @JsonField("NEGOTIATION")
    NEGOTIATION("NEGOTIATION"),
    @JsonField("PRICE_IS_FIXED")
    PRICE_IS_FIXED("PRICE_IS_FIXED"),
    @JsonField("IN_WORK")
    IN_WORK("IN_WORK"),
    @JsonField("COMPLETED")
    COMPLETED("COMPLETED"),
    @JsonField("CANCELLED")
    CANCELLED("CANCELLED"),
    /**
     * Gson selects this constant only for the literal "UNRECOGNISED". Any other unknown string
     * decodes to null.
     */
    @JsonField("UNRECOGNISED")
    UNRECOGNISED("UNRECOGNISED"),
    ;

    public companion object
}
