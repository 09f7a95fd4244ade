/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.mimeza.fromm.domain.chat.usecases;

public interface ChatUseCaseInput {
}
