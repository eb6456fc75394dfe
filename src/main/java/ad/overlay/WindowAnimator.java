package ad.overlay;

import android.view.View;
import android.view.WindowManager;

import app.common.SwipeDirection;

/** Creates the show and hide animators for a view added to a window. */
public interface WindowAnimator {
  /**
   * Show and hide get the same view, params and window manager, so both act on one window.
   */
  android.animation.ValueAnimator createShowAnimator(View view, WindowManager.LayoutParams lp,
      WindowManager windowManager, SwipeDirection direction);
  android.animation.ValueAnimator createHideAnimator(View view, WindowManager.LayoutParams lp,
      WindowManager windowManager, SwipeDirection direction);
}
