/*
 * Turns the repository's complaint list into a UiState: a thrown exception becomes Failed, an
 * empty list is reported as Loading, and only a non-empty list is wrapped in Loaded.
 */
package work.connect.w.feature.role.customer.specialist.form.domain.usecase

import app.complaint.ComplaintEntity
import repository.ComplaintListRepository
import usecase.ComplaintListUseCase
import app.result2.UiState

class DefaultComplaintListUseCase(
    private val complaintListRepository: ComplaintListRepository,
) : ComplaintListUseCase {
    override suspend fun getComplaintList(): UiState<List<ComplaintEntity>> = runCatching {
        complaintListRepository.getComplaintList()
    }.fold(
        onSuccess = { complaints ->
            if (complaints.isEmpty()) UiState.Loading else UiState.Loaded(complaints)
        },
        onFailure = {
            println("Error in fold:\n")
            UiState.Failed(it)
        }
    )
}
