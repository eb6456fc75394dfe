/*
 * Base throwable for app errors: the message is the toString text, and each subclass builds a
 * readable text with a Context.
 */
package app.result;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public abstract class AppError extends Throwable {

    @NotNull
    public abstract String describe(@NotNull Context context);

    @NotNull
    public final String getMessage() {
        return this.toString();
    }
}
