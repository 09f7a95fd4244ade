package com.mimeza.fromm.feature.fan.home.screen.home;

/**
 * Empty interface with no supertypes or members.
 */
public interface HomeMarker {
}
