/*
 * Task states, a subset of order states without New, Discussion or Unrecognised.
 */
package work.connect.w.feature.common.order.common.domain.entity

enum class TaskStatusEntity {
    Fix,
    InWork,
    Done,
    Cancelled,
}
