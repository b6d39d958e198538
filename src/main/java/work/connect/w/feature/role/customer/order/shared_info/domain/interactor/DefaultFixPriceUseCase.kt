package work.connect.w.feature.role.customer.order.shared_info.domain.interactor

import repository.FixPriceRepository
import app.specialist.model.TaskEntity
import app.result2.Result2
import app.result2.foldResult
import usecase.FixPriceUseCase

class DefaultFixPriceUseCase(
    private val fixPriceRepository: FixPriceRepository
) : FixPriceUseCase {
    override suspend fun proposeFixPrice(
        offerPrice: Int,
        fixPriceRqDto: String,
        orderId : String,
        taskId: String
    ): Result2<TaskEntity> = runCatching {
        // The repository takes the price event (fixPriceRqDto) last. offerPrice and
        // fixPriceRqDto are passed on as-is, and any exception becomes a Result2 through
        // foldResult.
        fixPriceRepository.proposeFixPrice(
            offerPrice, orderId, taskId, fixPriceRqDto
        )
    }.foldResult()
}
