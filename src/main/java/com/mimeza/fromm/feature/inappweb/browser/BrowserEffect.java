/*
 * Empty marker interface giving browser effects a common type.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public interface BrowserEffect {
}
