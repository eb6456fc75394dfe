package app.dao

/**
 * Lookups on the meta_app table used before inserting or updating a cached game.
 */
object DaoQueries {

    /** Whether the meta_app table holds a row for [id]. */
    suspend fun existsById(dao: MetaAppDao, id: Long): Boolean = dao.countById(id) > 0

    suspend fun exists(dao: MetaAppDao, id: Long): Boolean = existsById(dao, id)
}
