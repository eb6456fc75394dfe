/*
 * Closeable cursor over result rows, stepped with next and read by column index as Long or String.
 */
package app.db;

import java.io.Closeable;

public interface ResultCursor extends Closeable {
    Long getLong(int columnIndex);

    String getString(int columnIndex);

    boolean next();
}
