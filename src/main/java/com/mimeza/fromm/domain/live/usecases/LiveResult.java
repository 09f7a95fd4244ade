package com.mimeza.fromm.domain.live.usecases;

/**
 * Marker type with no members; implementers share only the type
 */
public interface LiveResult {
}
