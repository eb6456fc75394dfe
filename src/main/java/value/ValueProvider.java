/*
 * Supplies a String on demand through its single getValue method.
 */
package value;

/**
 * 提供值的方法
 */
public interface ValueProvider {

    public abstract String getValue();
}
