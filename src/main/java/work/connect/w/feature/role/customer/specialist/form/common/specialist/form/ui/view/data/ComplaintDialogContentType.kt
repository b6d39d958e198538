/*
 * Names the two views a complaint dialog shows: complaint type choice, or message entry.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data

enum class ComplaintDialogContentType {
    SelectTypeOfComplaint,
    EnterComplaintMessage
}
