/*
 * Feedback payload whose fields Gson serializes under the names text and assessment.
 */
package app.feedback

import com.google.gson.annotations.SerializedName as b_2

data class FeedbackModel(
    @field:b_2("text") val text: String,
    @field:b_2("assessment") val assessment: Int
)
