/*
 * Abstract SerialKind for polymorphic descriptors, with four nested singleton subclasses (sealed,
 * open, abstract and contextual), each reached through its INSTANCE field. None of them adds
 * fields, and each passes 0 to the PolymorphicKind constructor.
 */
package serial;

public abstract class PolymorphicKind extends SerialKind {

    public PolymorphicKind(int marker) {
    }

    public static final class SealedKind extends PolymorphicKind {
        public static final SealedKind INSTANCE = new SealedKind();

        public SealedKind() {
            super(0);
        }
    }

    public static final class OpenKind extends PolymorphicKind {
        public static final OpenKind INSTANCE = new OpenKind();

        public OpenKind() {
            super(0);
        }
    }

    public static final class AbstractKind extends PolymorphicKind {
        public static final AbstractKind INSTANCE = new AbstractKind();

        public AbstractKind() {
            super(0);
        }
    }

    public static final class ContextualKind extends PolymorphicKind {
        public static final ContextualKind INSTANCE = new ContextualKind();

        public ContextualKind() {
            super(0);
        }
    }
}
