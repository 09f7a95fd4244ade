/*
 * Empty abstract base that FriendSlotsSuccess extends, adding no members or behaviour.
 */
package com.mimeza.fromm.domain.fan.usecases.arti;

public abstract class ArtiUseCase {
}
