package app.domain

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 协程锁工具
 */
class CheckLock {
    private val mutex = Mutex()
    private val locks = HashSet<DomainUrl>()

    /**
     * 尝试获取锁
     *
     * @param key 锁key
     * @return 是否获取成功, 失败表示锁已存在没有被释放
     */
    suspend fun requestCheck(key: DomainUrl): Boolean = mutex.withLock {
        if (locks.contains(key)) {
            return@withLock false
        }
        locks.add(key)
        true
    }

    /**
     * 释放锁
     *
     * @param key 锁key
     * @return 是否释放成功，失败表示锁已经被释放
     */
    suspend fun finishCheck(key: DomainUrl): Boolean = mutex.withLock {
        locks.remove(key)
    }

    /**
     * 执行任务
     *
     * @param key 锁key
     * @param action 任务
     */
    suspend fun withLock(key: DomainUrl, action: ProbeDomain) {
        // If the key is already held, the action is skipped silently rather than queued or waited
        // on.
        if (requestCheck(key)) {
            try {
                action.invoke(key)
            } catch (e: Throwable) {
                // Release before rethrowing, so a failed action does not leave the key locked for
                // good.
                finishCheck(key)
                throw e
            }
            finishCheck(key)
        }
    }
}
