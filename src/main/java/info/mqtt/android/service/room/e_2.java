/*
 * Declares an empty final class with no fields or methods.
 */
package info.mqtt.android.service.room;

public final class e_2 {
}
