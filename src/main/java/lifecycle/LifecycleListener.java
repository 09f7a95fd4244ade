/*
 * Marker interface that adds no members to FontSizeState.
 */
package lifecycle;

public interface LifecycleListener extends FontSizeState {
}
