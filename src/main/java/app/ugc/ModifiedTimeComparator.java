package app.ugc;

import kotlin.comparisons.ComparisonsKt;
import java.io.File;
import java.util.Comparator;

public final class ModifiedTimeComparator<T> implements Comparator {
    // Orders pairs by the negated modification time of their file, so the newest comes first.
    @Override
    public final int compare(Object t, Object t2) {
        // A missing file reports lastModified 0, so it sorts after every existing file.
        return ComparisonsKt.compareValues(Long.valueOf(-((File) ((kotlin.Pair) t).getFirst()).lastModified()), Long.valueOf(-((File) ((kotlin.Pair) t2).getFirst()).lastModified()));
    }
}
