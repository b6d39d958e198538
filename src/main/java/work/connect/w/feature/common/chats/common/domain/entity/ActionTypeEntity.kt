/*
 * Sixteen action kinds covering price, added price, added time, work start, completion and
 * cancellation, plus ReadyToStart and NotRecognized.
 */
package work.connect.w.feature.common.chats.common.domain.entity

enum class ActionTypeEntity {
    CompletedApproved,
    InWorkApproved,
    PriceApproved,
    ProposedFixPrice,
    ConfirmStartWork,
    ConfirmCompleteWork,
    WorkCancelled,
    PriceRefused,
    NotRecognized,
    AddTimeProposed,
    AddTimeApproved,
    AddTimeRefused,
    ReadyToStart,
    AddPriceApproved,
    ProposedAddPrice,
    AddPriceRefused
}
