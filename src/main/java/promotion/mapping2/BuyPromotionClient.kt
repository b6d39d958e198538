/*
 * Converts one connected-promotion DTO into a ConnectedPromotionEntity. Null ids become empty
 * strings, and both dates are formatted as day.month.year text. The nested promotion goes through
 * PromotionEntityMapper, and isActive picks Active or Disabled.
 */
package promotion.mapping2

import app.result2.Mapper
import connected.ConnectedPromotionEntity
import promotion.mapping.PromotionEntityMapper
import promotion2.ConnectedPromotionEntity as ConnectedPromotionDto
import java.text.SimpleDateFormat
import work.connect.w.feature.role.specialist.promotion.ui.view.model.PromotionStatus

class BuyPromotionClient(
    private val promotionEntityMapper: PromotionEntityMapper
    ) : Mapper<ConnectedPromotionDto, ConnectedPromotionEntity> {
    override fun map(from: ConnectedPromotionDto): ConnectedPromotionEntity {
        val item = from

        return ConnectedPromotionEntity(
            userId = item.userId.orEmpty(),
            id = item.id.orEmpty(),
            promotionId = item.promotionId.orEmpty(),
            startDate = try {
                // For either date, any RuntimeException from formatting, such as a value
                // DateFormat cannot format, becomes an empty string instead of stopping the whole
                // mapping.
                val format = SimpleDateFormat("dd.MM.yyyy")
                format.format(item.startDate)
            } catch (e: RuntimeException) {
                ""
            },
            endDate = try {
                val format = SimpleDateFormat("dd.MM.yyyy")
                format.format(item.endDate)
            } catch (e: RuntimeException) {
                ""
            },
            promotion = promotionEntityMapper.map(item.promotion!!),
            status = if (item.isActive) PromotionStatus.Active else PromotionStatus.Disabled
        )
    }

}
