package usecase

import app.complaint.ComplaintEntity
import app.result2.UiState

/**
 * The complaint types a user can choose from when reporting another user.
 */
interface ComplaintListUseCase {
    /**
     * This returns a UiState, unlike the Result2 the other use cases here return.
     */
    suspend fun getComplaintList(): UiState<List<ComplaintEntity>>
}
