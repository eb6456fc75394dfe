package app.domain

/**
 * What CheckLock runs for one domain while it holds that domain's lock.
 */
fun interface ProbeDomain {
    suspend fun invoke(domain: DomainUrl)
}
