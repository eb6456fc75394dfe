package ad.overlay;

import android.content.Context;

/** Provides a height measured for the given context. */
public interface SizeProvider {
  /**
   * The result depends on the context passed, so measure again for each context.
   */
  int measureHeight(Context context);
}
