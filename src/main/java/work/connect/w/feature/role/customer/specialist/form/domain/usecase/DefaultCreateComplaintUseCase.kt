/*
 * Wraps complaint creation in a Result2. The repository's created entity becomes Success, while
 * any exception thrown by the call is printed to standard output and returned as Failure instead
 * of propagating to the caller.
 */
package work.connect.w.feature.role.customer.specialist.form.domain.usecase

import app.complaint.ComplaintBodyEntity
import app.complaint.CreatedComplaintEntity
import repository.CreateComplaintRepository
import usecase.CreateComplaintUseCase
import app.result2.Result2

class DefaultCreateComplaintUseCase(
    private val createComplaintRepository: CreateComplaintRepository,
) : CreateComplaintUseCase {

    override suspend fun createComplaint(
        complaint: ComplaintBodyEntity,
    ): Result2<CreatedComplaintEntity> = runCatching {
        // The complaint body is passed to the repository as it is.
        createComplaintRepository.createComplaint(complaint)
    }.fold(
        onSuccess = { Result2.Success(it) },
        onFailure = {
            println("Error in foldResult:\n$it")
            Result2.Failure(it)
        }
    )
}
