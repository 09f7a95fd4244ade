/*
 * Fetches a channel by its arti through ChannelApiService and maps the response into a
 * SubscribedChannel, with no caching. A ChannelNotFound error becomes
 * ChannelException.ChannelNotFound, and any other error becomes an exception built by
 * AppExceptionFactory.
 */
package com.mimeza.fromm.data.repositories.subscription

import app.feed.SubscribedChannel
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.ChannelException
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.ChannelInfoByArtiBody
import com.mimeza.fromm.data.datasource.network.body.ChannelInfoByArtiError
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import repository.ChannelRepository

class FrommChannelRepositoryImpl(channelApiService: ChannelApiService) : ChannelRepository {

    private val channelApiService: ChannelApiService

    init {
        this.channelApiService = channelApiService
    }

    override suspend fun getChannelInfoByArti(arti: String): SubscribedChannel {
        return channelApiService.getChannelInfoByArti(arti).let {
            val response = it.toResult<ChannelInfoByArtiBody, ChannelInfoByArtiError>(ChannelInfoByArtiError::convert)
            // On success the body is assumed present (!! throws otherwise). The fields go to
            // SubscribedChannel by position, so their order must match its constructor. A null
            // channelSubscribeUrl becomes "".
            when (response) {
                is ApiResult.Success -> response.data!!.channel.let { channelResult ->
                    SubscribedChannel(
                        channelResult.id,
                        channelResult.isSubscribed,
                        channelResult.channelFeedUrl,
                        channelResult.channelSubscribeUrl ?: "",
                        channelResult.channelIntroUrl,
                    )
                }
                is ApiResult.Failure -> when (val error = response.error) {
                    ChannelInfoByArtiError.ChannelNotFound -> throw ChannelException.ChannelNotFound
                    is ChannelInfoByArtiError.UnExpectedError -> throw AppExceptionFactory.create(error.message)
                }
            }
        }
    }

}
