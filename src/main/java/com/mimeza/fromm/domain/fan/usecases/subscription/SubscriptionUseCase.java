package com.mimeza.fromm.domain.fan.usecases.subscription;

/**
 * Abstract and empty; it serves only as a grouping supertype.
 */
public abstract class SubscriptionUseCase {
}
