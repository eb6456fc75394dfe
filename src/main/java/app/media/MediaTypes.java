/*
 * Keeps two lookup tables, filled once by a static block of register calls: upper-case file
 * extension to a MediaType (type id and MIME type), and MIME type to type id. findMediaType reads
 * the first table using the text after a URL's last dot. Both tables are public mutable HashMaps,
 * so later register calls can add or overwrite entries.
 */
package app.media;

import java.util.HashMap;

public final class MediaTypes {
  public static final HashMap<String, MediaType> byExtension = new HashMap<>();
  public static final HashMap<String, Integer> typeByMime = new HashMap<>();

  static {
    // Registration order matters for typeByMime: a MIME type registered twice keeps the id of its
    // last call.
    register(1, "MP3", "audio/mpeg");
    register(2, "M4A", "audio/mp4");
    register(3, "WAV", "audio/x-wav");
    register(4, "AMR", "audio/amr");
    register(5, "AWB", "audio/amr-wb");
    register(6, "WMA", "audio/x-ms-wma");
    register(7, "OGG", "application/ogg");
    // MID, XMF and RTTTL share id 11 and audio/midi, so all three extensions resolve to the same
    // type.
    register(11, "MID", "audio/midi");
    register(11, "XMF", "audio/midi");
    register(11, "RTTTL", "audio/midi");
    register(12, "SMF", "audio/sp-midi");
    register(13, "IMY", "audio/imelody");
    // MP4 and M4V both map to video/mp4 with ids 21 and 22; since M4V is registered later,
    // typeByMime.get("video/mp4") gives 22.
    register(21, "MP4", "video/mp4");
    register(22, "M4V", "video/mp4");
    register(23, "3GP", "video/3gpp");
    register(23, "3GPP", "video/3gpp");
    register(24, "3G2", "video/3gpp2");
    register(24, "3GPP2", "video/3gpp2");
    register(26, "MOV", "video/quicktime");
    register(25, "WMV", "video/x-ms-wmv");
    register(31, "JPG", "image/jpeg");
    register(31, "JPEG", "image/jpeg");
    register(36, "WEBP", "image/webp");
    register(32, "GIF", "image/gif");
    register(33, "PNG", "image/png");
    register(34, "BMP", "image/x-ms-bmp");
    register(35, "WBMP", "image/vnd.wap.wbmp");
    register(37, "HEIF", "image/heif");
    register(41, "M3U", "audio/x-mpegurl");
    register(42, "PLS", "audio/x-scpls");
    register(43, "WPL", "application/vnd.ms-wpl");
    // comma-separated list of known extensions; built but not kept
    StringBuilder builder = new StringBuilder();
    for (String extension : byExtension.keySet()) {
      if (builder.length() > 0) {
        builder.append(',');
      }
      builder.append(extension);
    }
  }

  /**
   * Each call puts a new MediaType under the extension, replacing any earlier one, and overwrites
   * the id stored for the MIME type.
   */
  public static void register(int typeId, String extension, String mimeType) {
    MediaType type = new MediaType(typeId, mimeType);
    byExtension.put(extension, type);
    Integer boxedTypeId = new Integer(typeId);
    typeByMime.put(mimeType, boxedTypeId);
  }

  /**
   * Takes the text after the last dot, upper-cases it and looks it up: "a/b.clip.mp4" gives "MP4",
   * which maps to id 21 and video/mp4. A URL with no dot, or with an unknown extension, returns
   * null, and so does "x.png?v=1", since "PNG?V=1" is not a key. The url must not be null.
   */
  public static MediaType findMediaType(String url) {
    int p = url.lastIndexOf(".");
    if (p < 0) {
      return null;
    }
    return (MediaType) byExtension.get(url.substring(p + 1).toUpperCase());
  }

  public static final class MediaType {
    public final int typeId;
    public final String mimeType;

    public MediaType(int typeId, String mimeType) {
      this.typeId = typeId;
      this.mimeType = mimeType;
    }
  }
}
