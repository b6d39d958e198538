package app.payment.model

/**
 * The specialist whose contacts a promotion purchase buys.
 */
data class SpecialistIdEntity(
    val id: String
)
