package usecase

import app.complaint.ComplaintBodyEntity
import app.complaint.CreatedComplaintEntity
import app.result2.Result2

/**
 * Sends a complaint about a user.
 */
interface CreateComplaintUseCase {
    /**
     * The created complaint, or the failure, comes back as a Result2.
     */
    suspend fun createComplaint(complaint: ComplaintBodyEntity): Result2<CreatedComplaintEntity>
}
