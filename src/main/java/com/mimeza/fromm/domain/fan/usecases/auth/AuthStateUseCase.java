/*
 * Empty abstract class that declares no members and cannot be instantiated directly.
 */
package com.mimeza.fromm.domain.fan.usecases.auth;

public abstract class AuthStateUseCase {
}
