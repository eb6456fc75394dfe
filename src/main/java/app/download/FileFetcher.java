/*
 * Downloader contract keyed by task id: download starts a task for a URL into a directory with
 * four action callbacks, and cancel and delete refer to it later by that id.
 */
package app.download;

import java.io.File;

public interface FileFetcher {
    void download(String taskId,
                  String downloadUrl,
                  File fileDir,
                  StopAction stopAction,
                  VolumeChangeAction volumeChangeAction,
                  PauseAction pauseAction,
                  SourceChangeAction sourceChangeAction);

    void cancel(String taskId);
    void delete(String taskId);
}
