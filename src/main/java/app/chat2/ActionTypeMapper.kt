/*
 * Translates the action type of an operation message from the backend enum into the domain entity,
 * with one branch per constant and one for null. The when is an expression with no else branch, so
 * it compiles only while every ActionTypeModel constant has its own branch here.
 */
package app.chat2

import app.result2.Mapper
import work.connect.w.feature.common.chats.common.data.model.ActionTypeModel
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity

/**
 * Action type of an operation message; a missing action type is NotRecognized.
 */
class ActionTypeMapper : Mapper<ActionTypeModel?, ActionTypeEntity> {
    /**
     * Each constant maps to the entity of the same name in camel case, for example
     * PROPOSED_FIX_PRICE becomes ProposedFixPrice.
     */
    override fun map(from: ActionTypeModel?): ActionTypeEntity = when (from) {
        ActionTypeModel.COMPLETED_APPROVED -> ActionTypeEntity.CompletedApproved
        ActionTypeModel.IN_WORK_APPROVED -> ActionTypeEntity.InWorkApproved
        ActionTypeModel.PRICE_APPROVED -> ActionTypeEntity.PriceApproved
        ActionTypeModel.PROPOSED_FIX_PRICE -> ActionTypeEntity.ProposedFixPrice
        ActionTypeModel.CONFIRM_START_WORK -> ActionTypeEntity.ConfirmStartWork
        ActionTypeModel.CONFIRM_COMPLETE_WORK -> ActionTypeEntity.ConfirmCompleteWork
        ActionTypeModel.WORK_CANCELLED -> ActionTypeEntity.WorkCancelled
        ActionTypeModel.PRICE_REFUSED -> ActionTypeEntity.PriceRefused
        ActionTypeModel.ADD_TIME_PROPOSED -> ActionTypeEntity.AddTimeProposed
        ActionTypeModel.ADD_TIME_APPROVED -> ActionTypeEntity.AddTimeApproved
        ActionTypeModel.ADD_TIME_REFUSED -> ActionTypeEntity.AddTimeRefused
        ActionTypeModel.READY_TO_START -> ActionTypeEntity.ReadyToStart
        ActionTypeModel.ADD_PRICE_APPROVED -> ActionTypeEntity.AddPriceApproved
        ActionTypeModel.PROPOSED_ADD_PRICE -> ActionTypeEntity.ProposedAddPrice
        ActionTypeModel.ADD_PRICE_REFUSED -> ActionTypeEntity.AddPriceRefused
        // Only null reaches NotRecognized; OperationMapper passes the operation's actionType here,
        // so an operation without one becomes NotRecognized.
        null -> ActionTypeEntity.NotRecognized
    }
}
