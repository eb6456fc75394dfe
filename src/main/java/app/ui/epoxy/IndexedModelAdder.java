/*
 * An Epoxy model collector that can also add a model produced by a function of an Integer, and can
 * report its current build item index.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.ModelCollector;

public interface IndexedModelAdder extends ModelCollector {

    void add(kotlin.jvm.functions.Function1<? super Integer, ? extends com.airbnb.epoxy.EpoxyModel<?>> modelProvider);

    int getBuildItemIndex();
}
