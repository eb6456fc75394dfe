/*
 * Hierarchy of load states: idle, loading, empty and success, plus an error branch split into a
 * message error and an unknown error. The idle, empty, success and loading variants each hold a
 * shared INSTANCE, but their constructors are public and can make more objects, so checks should
 * go by type and not by identity. The error constructors keep nothing they are given, so no
 * message or code can be read back.
 */
package app.editor;

public abstract class LoadState {

    public static final class IdleState extends LoadState {
        public static final IdleState INSTANCE = new LoadState.IdleState();
        public IdleState() { }
    }

    public static abstract class ErrorState extends LoadState {
        public ErrorState(int i) { }

        public static final class MessageErrorState extends ErrorState {
            public MessageErrorState(String msg) { super(0); }
        }

        public static final class UnknownErrorState extends ErrorState {
            public UnknownErrorState() { super(0); }
        }
    }

    public static final class EmptyState extends LoadState {
        public static final EmptyState INSTANCE = new LoadState.EmptyState();
        public EmptyState() { }
    }

    public static final class SuccessState extends LoadState {
        public static final SuccessState INSTANCE = new LoadState.SuccessState();
        public SuccessState() { }
    }

    public static final class LoadingState extends LoadState {
        public static final LoadingState INSTANCE = new LoadState.LoadingState();

        public LoadingState() { }
    }
}
