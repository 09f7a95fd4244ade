package repository

import app.feed.SubscribedChannel

/**
 * The artist's channel (the first commit names this interface but lacks it).
 * FrommChannelRepositoryImpl (data layer) implements it.
 */
interface ChannelRepository {
    suspend fun getChannelInfoByArti(arti: String): SubscribedChannel
}
