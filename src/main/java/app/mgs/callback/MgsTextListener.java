package app.mgs.callback;

/**
 * Receives text as a single string argument per call.
 */
public interface MgsTextListener {
    void onText(String text);
}
