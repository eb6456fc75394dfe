package exposure;

/**
 * Provider for member exposure configuration.
 */
public interface ExposureSupplier {
    Object getExposureControl();
}
