/*
 * An empty final class with no fields or methods of its own.
 */
package com.sendbird.android.auth.stat;

public final class StatMarker {}
