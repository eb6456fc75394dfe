package app.repository

class QqUnbindAction(
    private val repository: UserRepository,
) : suspend () -> Any? {
    /**
     * Wraps the parameterless qqUnbind call so DataSource2 can run it.
     */
    override suspend fun invoke(): Any? {
        return repository.metaApi.qqUnbind()
    }
}
