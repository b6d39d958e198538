/*
 * Submits one complaint body and returns the resulting created-complaint entity.
 */
package repository

import app.complaint.ComplaintBodyEntity
import app.complaint.CreatedComplaintEntity

interface CreateComplaintRepository {
    suspend fun createComplaint(item: ComplaintBodyEntity): CreatedComplaintEntity
}
