/*
 * Empty marker interface with no members; FanComponent declares that it implements it.
 */
package com.mimeza.fromm.fan;

public interface FanScope {}
