/*
 * One hook, onCleared, for releasing resources. BaseViewModel uses it to cancel its scope.
 */
package app.viewmodel2;

public interface Clearable {
    void onCleared();
}
