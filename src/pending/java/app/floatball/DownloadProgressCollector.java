/*
 * Flow collector that pushes each emitted number, as a float, into the floating ball's progress
 * view, and returns Unit without suspending.
 */
package app.floatball;

import androidx.annotation.Nullable;

import com.meta.box.ui.game.GameDownloadFloatingBall;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadProgressCollector<T> implements FlowCollector {
    public final GameDownloadFloatingBall ball;

    public DownloadProgressCollector(GameDownloadFloatingBall ball) {
        this.ball = ball;
    }

    @Nullable
    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Any boxed Number works, for example an Int 42 becomes 42.0f. A non-number throws
        // ClassCastException.
        var progress = ((Number) o).floatValue();
        ball.binding.progressView.setValue(progress);
        return Unit.INSTANCE;
    }
}
