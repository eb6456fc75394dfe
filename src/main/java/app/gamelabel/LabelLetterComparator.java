/*
 * Orders GameLabelInfo items by first letter with Kotlin's compareValues, which sorts null before
 * any non-null value.
 */
package app.gamelabel;

import com.meta.box.data.model.choice.GameLabelInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LabelLetterComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be GameLabelInfo, or the cast throws ClassCastException.
        return ComparisonsKt.compareValues(((GameLabelInfo) a).getFirstLetter(), ((GameLabelInfo) b).getFirstLetter());
    }
}
