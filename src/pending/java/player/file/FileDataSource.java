/*
 * Reads a local file named by a Uri path as a byte stream, starting at a given position and with
 * an optional length. open seeks to the start, works out how many bytes remain and reports the
 * transfer start. read never returns more than that remaining count and returns -1 once it reaches
 * zero. close releases the file and reports the transfer end only if open succeeded. Failures are
 * wrapped in FileDataSourceException with a numeric error code.
 */
package player.file;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import playback.PlatformUtil;

public final class FileDataSource extends AttentionRepository {


    /**
     * Carries one of the numeric error codes used below along with the message or cause.
     */
    public static final class FileDataSourceException extends BigBitmapShareViewModel {

        public FileDataSourceException(@Nullable String message, @Nullable FileNotFoundException cause, int errorCode) {
            super(message, cause, errorCode);
        }

        public FileDataSourceException(Exception cause, int errorCode) {
            super(cause, errorCode);
        }
    }

    /**
     * Each call returns a new FileDataSource that has not been opened.
     */
    public static final class FileDataSourceFactory implements GameAppraiseFragment.Factory {
        @Override
        public final GameAppraiseFragment createDataSource() {
            return new FileDataSource();
        }
    }

    /**
     * Called here only after an SDK_INT check of 21 or higher, as RequiresApi demands.
     */
    @RequiresApi(21)
    public static final class PermissionErrnoHelper {
        public static boolean isPermissionDenied(Throwable cause) {
            return isErrnoEacces(cause);
        }

        @DoNotInline
        private static boolean isErrnoEacces(@Nullable Throwable cause) {
            // True only when the cause is an ErrnoException with errno EACCES; a null cause or any
            // other throwable gives false.
            return cause instanceof ErrnoException && ((ErrnoException) cause).errno == OsConstants.EACCES;
        }
    }

    
        @Nullable
        public RandomAccessFile file;
        @Nullable
        public Uri uri;
        /**
         * Bytes still allowed to be read; open sets it and read lowers it.
         */
        public long bytesRemaining;
        /**
         * Set only when open succeeds, so close calls transferEnded at most once per open.
         */
        public boolean opened;

        public FileDataSource() {
            super(false);
        }

        @Override
        public final long open(LoginDialogAction dataSpec) throws FileDataSourceException {
            Uri uri = dataSpec.uri;
            long position = dataSpec.position;
            RandomAccessFile file;
            // The uri is stored before the file is opened, so getUri returns it even if open then
            // throws.
            this.uri = uri;
            transferInitializing(dataSpec);
            try {
                // Opens the Uri's path read-only; a Uri with no path fails requireNonNull, and the
                // RuntimeException handler reports it with code 2000.
                file = new RandomAccessFile(Objects.requireNonNull(uri.getPath()), "r");
            } catch (FileNotFoundException e) {
                // A missing file whose Uri has a query or fragment gets code 1004, because getPath
                // excludes those parts when the file is looked up.
                if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
                    throw new FileDataSourceException(String.format("uri has query and/or fragment, which are not supported. Did you call Uri.parse() on a string containing '?' or '#'? Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                            uri.getPath(), uri.getQuery(), uri.getFragment()), e, 1004);
                } else {
                    // EACCES from the platform means permission denied (2006), otherwise file not found (2005)
                    throw new FileDataSourceException(e, (PlatformUtil.SDK_INT >= 21 && PermissionErrnoHelper.isPermissionDenied(e.getCause())) ? 2006 : 2005);
                }
            } catch (SecurityException e2) {
                // A SecurityException maps to 2006, the same code used for an EACCES failure.
                throw new FileDataSourceException(e2, 2006);
            } catch (RuntimeException e3) {
                throw new FileDataSourceException(e3, 2000);
            }
            this.file = file;
            long max;
            try {
                file.seek(position);
                long j = dataSpec.length;
                // A length of -1 means read to the end of the file. A 100-byte file opened at
                // position 30 leaves 70 bytes; position 120 gives -20, which fails with 2008
                // below.
                max = j != -1 ? j : this.file.length() - position;
                this.bytesRemaining = max;
            } catch (IOException e5) {
                throw new FileDataSourceException(e5, 2000);
            }
            if (max < 0) {
                throw new FileDataSourceException(null,null, 2008);
            }
            // opened and transferStarted come after every check, so a failed open leaves opened
            // false.
            this.opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        }

        @Override
        public final void close() throws FileDataSourceException {
            // The finally block runs even when closing throws with 2000, so the file and opened
            // flag are always reset.
            this.uri = null;
            try {
                RandomAccessFile file = this.file;
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                throw new FileDataSourceException(e, 2000);
            } finally {
                this.file = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }

        @Override
        @Nullable
        public final Uri getUri() {
            return this.uri;
        }

        @Override
        public final int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
            // A zero-length request returns 0 before the end-of-data check, so it never reports
            // -1.
            if (readLength == 0) {
                return 0;
            }
            if (this.bytesRemaining == 0) {
                return -1;
            }
            int bytesRead = 0;
            try {
                RandomAccessFile file = this.file;
                int i = PlatformUtil.SDK_INT;
                // The request is capped at bytesRemaining, so a read never goes past the length
                // fixed in open; with 10 bytes left and a readLength of 4096, at most 10 bytes are
                // read.
                bytesRead = file.read(buffer, offset, (int) Math.min(this.bytesRemaining, readLength));
            } catch (IOException e) {
                throw new FileDataSourceException(e, 2000);
            }
            // RandomAccessFile returns -1 at end of file; that value is passed back without
            // changing the counters.
            if (bytesRead > 0) {
                this.bytesRemaining -= bytesRead;
                bytesTransferred(bytesRead);
            }
            return bytesRead;
        }
    }
