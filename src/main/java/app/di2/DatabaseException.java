/*
 * Checked IOException carrying a message and a cause, and keeping the cause in its own field,
 * which getCause returns.
 */
package app.di2;

import java.io.IOException;

public final class DatabaseException extends IOException {
    public final Throwable cause;

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return cause;
    }
}
