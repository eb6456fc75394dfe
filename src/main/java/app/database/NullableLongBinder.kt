/*
 * Binds an optional Long to one parameter slot of a SQLite program, and writes SQL NULL when the
 * value is absent.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteProgram

class NullableLongBinder(
    val value: Long?,
    val index: Int,
) : Function1<SupportSQLiteProgram, Unit> {
    override fun invoke(program: SupportSQLiteProgram) {
        if (value == null) {
            program.bindNull(
                index
            )
        } else {
            program.bindLong(
                index,
                value
            )
        }
    }
}
