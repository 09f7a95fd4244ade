/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.mimeza.fromm.core.platform.media;

public abstract class DurationCallbackBase {
}
