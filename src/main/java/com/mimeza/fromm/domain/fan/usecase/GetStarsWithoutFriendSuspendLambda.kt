/*
 * Combines a star list, a FriendsModel and a subscribed-friend list into a
 * StarsWithoutFriendResult holding only stars whose id matches no friend. invoke copies the three
 * inputs into a fresh instance and runs invokeSuspend at once, which gathers every friend id into
 * a set and maps the remaining stars through outer.mapper.toStar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.model.FriendModel
import com.mimeza.fromm.data.fan.model.FriendsModel
import com.mimeza.fromm.data.fan.model.StarModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function4

/**
 * [GetStarsWithoutFriendUseCase]의 3개 Flow 결합 suspend lambda.
 */
internal class GetStarsWithoutFriendSuspendLambda(
    private val outer: GetStarsWithoutFriendUseCase,
    completion: Continuation<Any?>?
) : SuspendLambda(4, completion),
    Function4<List<StarModel>, FriendsModel, List<FriendModel>, Continuation<Any?>, Any?> {
    private lateinit var L_0: List<StarModel>
    private lateinit var L_1: FriendsModel
    private lateinit var L_2: List<FriendModel>

    override fun invoke(p1: List<StarModel>, p2: FriendsModel, p3: List<FriendModel>, p4: Continuation<Any?>): Any? {
        val instance = GetStarsWithoutFriendSuspendLambda(outer, p4)
        instance.L_0 = p1
        instance.L_1 = p2
        instance.L_2 = p3
        return instance.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val starList = L_0
        val friendsModel = L_1
        val subscribeFriendList = L_2
        val allSubscribeFriendList = ArrayList(subscribeFriendList.plus(friendsModel.friends))
        // The set makes each lookup constant-time and merges ids present in both lists; stars 1,
        // 2, 3 with friends 2 and 3 leave only star 1.
        val subscribeFriendIdentifierList = allSubscribeFriendList.map { it.id }.toSet()
        return StarsWithoutFriendResult(starList.filter { !subscribeFriendIdentifierList.contains(it.id) }.map { outer.mapper.toStar(it) })
    }
}
