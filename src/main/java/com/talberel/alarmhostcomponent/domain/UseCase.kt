/*
 * Base for suspendable operations: invoke runs the subclass's execute on the IO dispatcher and
 * returns Result.Success with its value, or turns any thrown Exception into Result.Error after
 * printing the stack trace.
 */
package com.talberel.alarmhostcomponent.domain

import com.talberel.alarmhostcomponent.result.Result
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * 用例基类
 *
 * @param P 参数类型
 * @param R 结果类型
 */
abstract class UseCase<in P, out R> : CoroutineScope {
    /**
     * The getter builds a new SupervisorJob on every access, so each invoke runs under a fresh
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            withContext(coroutineContext) {
                Result.Success(execute(parameters))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameters: P): R
}
