/*
 * Wraps a decoded value together with a type code derived from the value's runtime type. Types
 * outside the six codes are rejected in the constructor.
 */
package app.codec2;

import java.util.List;
import java.util.Map;

public final class TypedValue2 {
    public final Object value;
    public final int typeCode;

    public TypedValue2(Object object) {
        this.value = object;
        int typeCode = -1;
        if (object == null) {
            typeCode = 0;
        } else if (object instanceof Map) {
            typeCode = 5;
        } else if (object instanceof List || object.getClass().isArray()) {
            typeCode = 4;
        } else if (object instanceof String) {
            typeCode = 3;
        } else if (object instanceof Number) {
            typeCode = 2;
        } else if (object instanceof Boolean) {
            typeCode = 1;
        }
        this.typeCode = typeCode;
        if (typeCode == -1) {
            throw new RuntimeException("invalid type of " + String.valueOf(object.getClass()));
        }
    }
}
