/*
 * Joins two lists into one, with t2's items before t1's.
 */
package com.mimeza.fromm.domain.fan.usecase

internal class ChatsFromDBInvokeLambda constructor() {
    suspend operator fun invoke(t1: List<Any?>, t2 :List<Any?>): List<Any?> {
        return t2 + t1
    }
}
