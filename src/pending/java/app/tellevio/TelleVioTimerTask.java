/*
 * TimerTask that, on each timer run, submits a new LikeAnimationTask for the fragment to
 * TaskRunner instead of doing the work inside run.
 */
package app.tellevio;

import com.meta.box.ui.community.homepage.TelleVioFragment;

import app.task.TaskRunner;

import java.util.TimerTask;

public final class TelleVioTimerTask extends TimerTask {
    public final TelleVioFragment fragment;

    public TelleVioTimerTask(TelleVioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TaskRunner.submit(new LikeAnimationTask(fragment));
    }
}
