/*
 * Declares an empty use case class with no members or behavior.
 */
package com.mimeza.fromm.domain.fan.usecase

class RemoveFriendUseCase{

}
