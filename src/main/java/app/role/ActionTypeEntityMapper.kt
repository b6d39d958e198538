/*
 * Translates action types in both directions between the domain entity type and the UI type, one
 * branch per case with the same name on each side. map handles entity-to-UI reads and convert
 * handles UI-to-entity writes. The two when blocks mirror each other, so converting a mapped value
 * gives back the original.
 */
package app.role

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

class ActionTypeEntityMapper : Mapper<ActionTypeEntity, ActionType>, Converter<ActionType, ActionTypeEntity> {

    /**
     * This is an exhaustive when with no else branch, so adding a case to the entity type stops
     * compilation until that case is mapped here. NotRecognized is carried over like any other
     * case instead of being rejected.
     */
    override fun map(item: ActionTypeEntity): ActionType = when (item) {
        ActionTypeEntity.CompletedApproved -> ActionType.CompletedApproved
        ActionTypeEntity.ConfirmStartWork -> ActionType.ConfirmStartWork
        ActionTypeEntity.InWorkApproved -> ActionType.InWorkApproved
        ActionTypeEntity.ProposedFixPrice -> ActionType.ProposedFixPrice
        ActionTypeEntity.PriceApproved -> ActionType.PriceApproved
        ActionTypeEntity.ConfirmCompleteWork -> ActionType.ConfirmCompleteWork
        ActionTypeEntity.WorkCancelled -> ActionType.WorkCancelled
        ActionTypeEntity.PriceRefused -> ActionType.PriceRefused
        ActionTypeEntity.AddTimeProposed -> ActionType.AddTimeProposed
        ActionTypeEntity.AddTimeRefused -> ActionType.AddTimeRefused
        ActionTypeEntity.AddTimeApproved -> ActionType.AddTimeApproved
        ActionTypeEntity.ReadyToStart -> ActionType.ReadyToStart
        ActionTypeEntity.AddPriceApproved -> ActionType.AddPriceApproved
        ActionTypeEntity.ProposedAddPrice -> ActionType.ProposedAddPrice
        ActionTypeEntity.AddPriceRefused -> ActionType.AddPriceRefused
        ActionTypeEntity.NotRecognized -> ActionType.NotRecognized
    }

    /**
     * Inverse of map, listed in a different order. Each UI case returns the entity case of the
     * same name. This when must also gain a branch whenever ActionType gains one, or it will not
     * compile.
     */
    override fun convert(item: ActionType): ActionTypeEntity = when (item) {
        ActionType.ConfirmStartWork -> ActionTypeEntity.ConfirmStartWork
        ActionType.ConfirmCompleteWork -> ActionTypeEntity.ConfirmCompleteWork
        ActionType.WorkCancelled -> ActionTypeEntity.WorkCancelled
        ActionType.PriceRefused -> ActionTypeEntity.PriceRefused
        ActionType.ProposedFixPrice -> ActionTypeEntity.ProposedFixPrice
        ActionType.PriceApproved -> ActionTypeEntity.PriceApproved
        ActionType.AddTimeProposed -> ActionTypeEntity.AddTimeProposed
        ActionType.AddTimeRefused -> ActionTypeEntity.AddTimeRefused
        ActionType.AddTimeApproved -> ActionTypeEntity.AddTimeApproved
        ActionType.ReadyToStart -> ActionTypeEntity.ReadyToStart
        ActionType.InWorkApproved -> ActionTypeEntity.InWorkApproved
        ActionType.CompletedApproved -> ActionTypeEntity.CompletedApproved
        ActionType.AddPriceApproved -> ActionTypeEntity.AddPriceApproved
        ActionType.ProposedAddPrice -> ActionTypeEntity.ProposedAddPrice
        ActionType.AddPriceRefused -> ActionTypeEntity.AddPriceRefused
        ActionType.NotRecognized -> ActionTypeEntity.NotRecognized
    }
}
