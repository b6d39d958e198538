/*
 * A suspending call that loads the complaint list as ComplaintEntity items.
 */
package repository

import app.complaint.ComplaintEntity

interface ComplaintListRepository {
    suspend fun getComplaintList(): List<ComplaintEntity>
}
