package work.connect.w.feature.common.environment.domain.usecase

import app.data.source.ItemDataSource
import app.environment.EnvironmentEntity
import app.environment.EnvironmentPath
import app.result2.Completion
import app.result2.Result2
import app.timer.remote.TimerRemoteSource

/**
 * Turns each call on repository into the ItemDataSource contract, so callers get failures back as
 * values instead of exceptions.
 */
class DefaultSelectedEnvironmentUseCase(@JvmField val repository : TimerRemoteSource) : ItemDataSource
{
    // Wraps the value from getTimer in Success, and any Throwable thrown by it becomes a Failure
    // instead of propagating.
    override suspend fun fetchItem(): Result2<EnvironmentPath>
    {
        return try
            {
                val data = repository.getTimer()
                Result2.Success(data)
            }
            catch(throwable: Throwable)
            { Result2.Failure(throwable) }
    }

    // Uses the same wrapping as fetchItem, but reads from getTimerStatus.
    override suspend fun loadItem(): Result2<EnvironmentPath>
    {
        return try
            {
                val result = repository.getTimerStatus()
                Result2.Success(result)
            }
            catch(throwable: Throwable)
            { Result2.Failure(throwable) }
    }

    override suspend fun saveItem(item : EnvironmentEntity) : Completion
    {
        try
        {
            // The three calls run in this order. If one throws, the later ones are skipped and the
            // earlier ones are not undone. Each call gets the path string of a different field of
            // item.
            repository.resumeTimer(item.path.path)
            repository.cancelTimer(item.socketPath.path)
            repository.pauseTimer(item.deepLinkPath.path)
        }
        catch(throwable: Throwable)
        {
            println("Error in foldUpdate:\n")
            // Hands the throwable back as Error instead of rethrowing it.
            return Completion.Error(throwable)
        }
        // Reached only when all three calls have returned without throwing.
        return Completion.Done
    }

    // Uses the same wrapping as fetchItem, but reads from getTimerActions.
    override suspend fun refreshItem():Result2<EnvironmentPath>
    {
        return try
        {
            val data = repository.getTimerActions()
            Result2.Success(data)
        }
        catch(throwable: Throwable)
        { Result2.Failure(throwable) }
    }
}
