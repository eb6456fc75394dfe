package app.mgs.callback;

/**
 * Notified as each player field changes, one value per call.
 */
public interface MgsPlayerStateListener {
    void onDescChanged(String desc);

    void onIconChanged(String icon);

    void onNameChanged(String name);

    void onTitleChanged(String title);

    void onToggle(boolean checked);
}
