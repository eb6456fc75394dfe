package app.mmkv;

/**
 * @Describe key-value error handling policy
 */
public enum ErrorPolicy {

    /**
     * discard corrupted files when encounter any error and create a new one
     */
    OnErrorDiscard,

    /**
     * try to recover as many key-values as possible from corrupted key-value files
     */
    OnErrorRecover
}
