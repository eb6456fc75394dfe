/*
 * Function object that calls execute on whatever StatementExecutor it is passed.
 */
package app.database

object ExecuteReference : (StatementExecutor) -> Unit {
    override fun invoke(executor: StatementExecutor) {
        executor.execute()
    }
}
