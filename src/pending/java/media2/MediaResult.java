/*
 * Result holder pairing a success flag with a MediaItem list; the no-argument constructor leaves
 * them false and null.
 */
package media2;

import java.util.ArrayList;

public final class MediaResult {
    public boolean success;
    public ArrayList<MediaItem> items;

    public MediaResult() {}

    public MediaResult(boolean success, ArrayList<MediaItem> items) {
        this.success = success;
        this.items = items;
    }
}
