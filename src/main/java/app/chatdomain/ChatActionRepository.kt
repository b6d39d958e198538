/*
 * Declares suspend actions to refuse, approve or propose an additional price, and each reports its
 * outcome as a Completion.
 */
package app.chatdomain

import app.chat.model.AdditionalPriceConfigEntity
import app.result2.Completion

interface ChatActionRepository {
    suspend fun refuseAdditionalPrice(item: AdditionalPriceConfigEntity): Completion
    suspend fun approveAdditionalPrice(item: AdditionalPriceConfigEntity): Completion
    suspend fun proposeAdditionalPrice(item: AdditionalPriceConfigEntity): Completion
}
