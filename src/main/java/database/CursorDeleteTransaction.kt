package database

import app.util6.OldDatabaseMerge
import com.meta.dblegacy.LegacyDatabase

/**
 * Merges every app row of the legacy database into AppDatabase, then deletes those rows so the
 * merge runs once.
 */
class CursorDeleteTransaction(
    private val db: LegacyDatabase,
    private val merge: OldDatabaseMerge,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        val dao = db.getDao()
        dao.queryAll().use { merge.merge(it) }
        return dao.deleteAll()
    }
}
