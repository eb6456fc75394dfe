/*
 * A ViewModel with no state or behaviour beyond its base class.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
