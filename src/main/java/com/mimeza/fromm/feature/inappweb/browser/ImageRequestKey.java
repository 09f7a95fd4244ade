package com.mimeza.fromm.feature.inappweb.browser;

/**
 * Abstract, and it adds no members of its own to its superclass.
 */
public abstract class ImageRequestKey extends coil3.network.g_2 {
}
