/*
 * A Kotlin read-only list whose elements are constants of one enum type.
 */
package fw;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface a_2<E extends Enum<E>> extends List<E>, KMappedMarker {
}
