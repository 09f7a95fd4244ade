/*
 * Passes each channel request (hashtag search, feed boards, reading a fan post, creating and
 * editing fan and artist posts) through the same two steps. The network response goes to toResult
 * with the convert function of that endpoint's own error type, and getOrThrow unwraps the result
 * for the caller. The only state is the injected network service, so the methods need no
 * particular call order.
 */
package com.mimeza.fromm.data.repositories.inappweb

import com.mimeza.fromm.data.datasource.network.body.ChannelFanFeedPostError
import com.mimeza.fromm.data.datasource.network.body.GetHashtagsError
import com.mimeza.fromm.data.datasource.network.body.channel.FeedBoardBodyError
import com.mimeza.fromm.data.datasource.network.body.channel.FeedPostArtiError
import com.mimeza.fromm.data.datasource.network.body.channel.FeedPostFanError
import com.mimeza.fromm.domain.inappweb.exceptions.ChannelException

class ChannelRepositoryImpl(
  private val networkService: NetworkService
) : ChannelRepository {

  override suspend fun searchHashtags(artistId: String, keyword: String): List<Hashtag> {
    val result = networkService.searchHashtags(artistId, keyword)
      .toResult(GetHashtagsError::convert)
    return result.getOrThrow()
  }

  override suspend fun getFeedBoards(artistId: String): List<FeedBoard> {
    val result = networkService.getFeedBoards(artistId)
      .toResult(FeedBoardBodyError::convert)
    return result.getOrThrow()
  }

  /**
   * Reading a single fan post maps errors with ChannelFanFeedPostError, which is a different type
   * from the FeedPostFanError used when writing fan posts.
   */
  override suspend fun getFanFeedPost(artistId: String, postId: Long): FanFeedPost {
    val result = networkService.getFanFeedPost(artistId, postId)
      .toResult(ChannelFanFeedPostError::convert)
    return result.getOrThrow()
  }

  @Throws(
    ChannelException.ForbiddenContent::class,
    ChannelException.InvalidFeedBoardId::class,
    ChannelException.TooManyCreatePosts::class
  )
  override suspend fun createFanFeedPost(
    artistId: String,
    feedBoardId: String,
    title: String,
    content: String,
    hashtags: List<String>,
    images: List<String>,
    videos: List<String>,
    isSecret: Boolean,
    thumbnail: String?
  ): FanFeedPost {
    val result = networkService.createFanFeedPost(
      artistId, feedBoardId, title, content, hashtags, images, videos, isSecret, thumbnail
    ).toResult(FeedPostFanError::convert)
    return result.getOrThrow()
  }

  @Throws(
    ChannelException.ForbiddenContent::class,
    ChannelException.InvalidFeedBoardId::class,
    ChannelException.TooManyCreatePosts::class
  )
  override suspend fun updateFanFeedPost(
    postId: Long,
    feedBoardId: String,
    content: String,
    hashtags: List<String>,
    images: List<String>
  ): FanFeedPost {
    // Update shares FeedPostFanError with createFanFeedPost, so both map error bodies the same
    // way, in line with their identical @Throws lists.
    val result = networkService.updateFanFeedPost(postId, feedBoardId, content, hashtags, images)
      .toResult(FeedPostFanError::convert)
    return result.getOrThrow()
  }

  override suspend fun createArtiFeedPost(
    artistId: String,
    title: String,
    content: String,
    hashtags: List<String>,
    images: List<String>,
    videos: List<String>,
    thumbnail: String?,
    isNotice: Boolean
  ): ArtiFeedPost {
    val result = networkService.createArtiFeedPost(
      artistId, title, content, hashtags, images, videos, thumbnail, isNotice
    ).toResult(FeedPostArtiError::convert)
    return result.getOrThrow()
  }

  override suspend fun updateArtiFeedPost(
    postId: Long,
    content: String,
    hashtags: List<String>,
    images: List<String>
  ): ArtiFeedPost {
    // Reuses FeedPostArtiError from createArtiFeedPost. Unlike the fan post writes, neither artist
    // method declares @Throws.
    val result = networkService.updateArtiFeedPost(postId, content, hashtags, images)
      .toResult(FeedPostArtiError::convert)
    return result.getOrThrow()
  }
}
