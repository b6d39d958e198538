package request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST /feedback/task/{taskId}: the feedback text and its rating, under the names the
 * feedback model is read back with.
 */
data class CreateFeedbackRequest(
    @SerializedName("text")
    val message: String,
    @SerializedName("assessment")
    val rating: Int,
)
