/*
 * Mutable holder for a media's width, height, duration and orientation; toString always prints
 * videoThumbnail as 'null'.
 */
package media2;

public final class MediaExtraInfo {
    public int width;

    @Override
    public final String toString() {
        return "MediaExtraInfo{videoThumbnail='null', width=" + width + ", height=" + height + ", duration=" + duration + ", orientation='" + orientation + "'}";
    }

    public int height;
    public long duration;
    public String orientation;
}
