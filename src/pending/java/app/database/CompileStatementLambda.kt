/*
 * Compiles the given SQL on the database reached through the statement's supportDatabase value and
 * wraps the compiled statement in a SqliteStatementWrapper.
 */
package app.database

class CompileStatementLambda(
    val database: Statement,
    val sql: String,
) : Function0<SqliteStatementWrapper> {
    override fun invoke(): SqliteStatementWrapper {
        val compiled = database.supportDatabase.value
            .compileStatement(
                sql
            )
        return SqliteStatementWrapper(compiled)
    }
}
