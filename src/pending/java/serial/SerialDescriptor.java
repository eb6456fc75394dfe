/*
 * Describes a serial form: its name, kind, nullability, inline flag and annotations, plus
 * per-element name, descriptor, annotations and optionality looked up by index, with
 * getElementIndex mapping a name to an index.
 */
package serial;

import java.lang.annotation.Annotation;
import java.util.List;

public interface SerialDescriptor {

    boolean isNullable();

    int getElementIndex(String name);

    SerialKind getKind();

    List<Annotation> getAnnotations();

    int getElementsCount();

    String getElementName(int index);

    List<Annotation> getElementAnnotations(int index);

    SerialDescriptor getElementDescriptor(int index);

    String getSerialName();

    boolean isInline();

    boolean isElementOptional(int index);

}
