package database

import com.meta.dblegacy.LegacyDatabase

/**
 * The database of earlier app versions, opened once for the merge into AppDatabase.
 */
object LegacyDatabaseHolder {
    var db: LegacyDatabase? = null
}
