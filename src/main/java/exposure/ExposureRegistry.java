package exposure;

/**
 * Holds the member exposure supplier.
 */
public final class ExposureRegistry {

    public static final ExposureRegistry INSTANCE = new ExposureRegistry();
    public static ExposureSupplier supplier;
}
