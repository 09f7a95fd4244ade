/*
 * Marker type with no methods for in-app web outcomes; PostSuccess implements it.
 */
package com.mimeza.fromm.domain.inappweb.usecases;

public interface InAppWebResult {
}
