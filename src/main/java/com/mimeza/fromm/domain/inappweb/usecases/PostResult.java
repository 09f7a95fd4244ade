package com.mimeza.fromm.domain.inappweb.usecases;

/**
 * Result of an in-app web post use case (the first commit names it but lacks it); PostSuccess is
 * one case.
 */
public interface PostResult {
}
