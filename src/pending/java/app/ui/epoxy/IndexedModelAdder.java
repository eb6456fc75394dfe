package app.ui.epoxy;

import com.airbnb.epoxy.k0_2;

public interface IndexedModelAdder extends k0_2 {

    /**
     * The provider gets an Integer index and returns the model to add.
     */
    void add(kotlin.jvm.functions.Function1<? super Integer, ? extends com.airbnb.epoxy.w_2<?>> modelProvider);

    int getBuildItemIndex();
}
