/*
 * Base class holding an insertion-ordered map of listeners, which callers such as registerCache
 * read and fill directly.
 */
package app.core.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class ListenerHub {
    public final LinkedHashMap listeners;

    public ListenerHub() {
        Thread.currentThread().getId();
        new ArrayList<>();
        new ArrayList<>();
        listeners = new LinkedHashMap<>();
    }
}
