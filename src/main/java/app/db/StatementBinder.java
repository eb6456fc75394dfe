package app.db;

/**
 * Binds Long and String parameters; the two methods take their arguments in opposite order.
 */
public interface StatementBinder {
    void bindLong(Long statement, int identifier);

    void bindString(int index, String sql);
}
