package app.database

import androidx.sqlite.db.SupportSQLiteProgram

class NullableLongBinder(
    val value: Long?,
    val index: Int,
) : Function1<SupportSQLiteProgram, Unit> {
    /**
     * A null value binds SQL NULL; index is one-based, as in SQLite bind calls.
     */
    override fun invoke(p1: SupportSQLiteProgram) {
        if (value == null) {
            p1.bindNull(
                index
            )
        } else {
            p1.bindLong(
                index,
                value
            )
        }
    }
}
