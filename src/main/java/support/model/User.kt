/*
 * Immutable user profile bundling location, age, image, rating, feedback, price, verification
 * status, social links and offered services. Completed orders and price are kept as strings, not
 * numbers.
 */
package support.model

import app.user.model.SocialLinks
import app.verification5.AuthVerification
import work.connect.w.core.base.data.ImageVO

data class User(
    val id: String,
    val district: String,
    val city: String,
    val fullName: String,
    val age: Int,
    val imageUrl: ImageVO,
    val rating: Float,
    val completedOrders: String,
    val feedbacks: List<FeedbackInfo>,
    val price: String,
    val createdAt: String,
    val popular: Boolean,
    val contactBought: Boolean,
    val verifications: AuthVerification,
    val socialLinks: SocialLinks,
    val services: List<Service>
)
