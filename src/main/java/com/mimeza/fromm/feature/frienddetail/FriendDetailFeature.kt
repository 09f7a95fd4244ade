package com.mimeza.fromm.feature.frienddetail

/**
 * The friend detail feature the artist profile and the older friends tab are given (injected); its
 * holders open the friend detail screen themselves.
 */
class FriendDetailFeature
