/*
 * Callback contract for playback caching events: cache hits, downloaded byte ranges, completion,
 * errors and playback progress.
 */
package app.media;

public interface PlaybackEventListener {
  void onCacheHit(String localUrl, String url, String mimeType);
  void onRangeDownloaded(int start, int end, long fileOffset, long available, String dataKey, String localUrl);
  void onComplete(String localUrl, String url, String mimeType);
  void onError(String uri);
  void onProgress(int played, int duration, String localUrl, String url);
}
