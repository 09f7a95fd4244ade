/*
 * Returns a new map with t1's entries plus t2 under tag, replacing any earlier tag entry and
 * leaving t1 unchanged.
 */
package com.mimeza.fromm.domain.fan.usecase

class GetChatRoomChatsAddZipLambda constructor(private val tag: String){
    suspend operator fun invoke(t1: Map<String, Any?>, t2: Any?): Map<String, Any?> {
        val previousMap = mutableMapOf<String, Any?>().apply {
            (this).putAll(t1) }
        return  previousMap.apply { (this).put(tag,t2) }
    }
}
