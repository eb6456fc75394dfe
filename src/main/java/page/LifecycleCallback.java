package page;

/**
 * Told when a page (ui.page.BasePage) is shown and when it is dismissed.
 */
public interface LifecycleCallback {
    void onShow();

    void onClose();
}
