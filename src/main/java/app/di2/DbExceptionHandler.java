/*
 * Uncaught-exception handler for database threads that sorts failures into two groups.
 * Cursor-window allocation failures, full-disk and disk-I/O errors, and other SQLExceptions except
 * a locked database are printed and reported to Bugly with the thread. Everything else is rethrown
 * unchanged.
 */
package app.di2;

import android.database.CursorWindowAllocationException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;

import kotlin.text.StringsKt;

public final class DbExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The instanceof test is guarded by API 33, and below it the class-name match takes over,
        // so the exception type is referenced only on 33 and above.
        boolean isCursorWindowError = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (e instanceof CursorWindowAllocationException);
        if (!isCursorWindowError) {
            String className = e.getClass().getName();
            if (StringsKt.contains(className, "CursorWindowAllocationException", false)) {
                isCursorWindowError = true;
            }
        }
        // Example: SQLiteConstraintException is an SQLException that is not the locked type, so it
        // is reported; SQLiteDatabaseLockedException and IllegalStateException fail every test and
        // are rethrown.
        if (!(isCursorWindowError || (e instanceof SQLiteFullException) || (e instanceof SQLiteDiskIOException)) && (!(e instanceof SQLException) || (e instanceof SQLiteDatabaseLockedException))) {
            throw sneakyThrow(e);
        }
        e.printStackTrace();
        CrashReport.postCatchedException(e, t);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass the compiler without a throws
        // clause; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
