/*
 * Abstract toast display with a fixed name; subclasses implement show.
 */
package app.util6;

import android.content.Context;

public abstract class ToastShower {
    public final String name = "ShortToast";

    public abstract void show(Context context, String text);
}
