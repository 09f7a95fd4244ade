package com.mimeza.fromm.domain.fan.usecases.arti;

/**
 * Base of the artist use cases' results (the first commit names it but lacks it); FriendSlotsSuccess
 * is one case.
 */
public abstract class ArtiResult {
}
