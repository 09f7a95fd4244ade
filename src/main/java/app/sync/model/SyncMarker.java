/*
 * Adds no members to VersionState and only gives implementers another type.
 */
package app.sync.model;

public interface SyncMarker extends VersionState {
}
