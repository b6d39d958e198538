/*
 * Records as four JSON flags whether the specialist and the customer have each confirmed the start
 * and the completion of an order.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Each flag defaults to false, so an unset confirmation reads as not given.
 */
data class ConfirmationsModel (

    @JsonField("confirmedBySpecialistToStart") val confirmedBySpecialistToStart: Boolean? = false,
    @JsonField("confirmedBySpecialistAsCompleted") val confirmedBySpecialistAsCompleted: Boolean? = false,

    @JsonField("confirmedByCustomerToStart") val confirmedByCustomerToStart: Boolean? = false,
    @JsonField("confirmedByCustomerAsCompleted") val confirmedByCustomerAsCompleted: Boolean? = false
)
