/*
 * Abstract SerialKind for structured descriptors, whose one nested singleton ListKind passes 0 to
 * the constructor.
 */
package serial;

public abstract class StructureKind extends SerialKind {

    public StructureKind(int marker) {
    }

    public static final class ListKind extends StructureKind {
        public static final ListKind INSTANCE = new ListKind();

        public ListKind() {
            super(0);
        }
    }
}
