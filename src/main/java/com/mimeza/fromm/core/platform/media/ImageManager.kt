package com.mimeza.fromm.core.platform.media

import javax.inject.Inject

/** The image helper screens are given; the in-app browser hands it to its media picker. */
class ImageManager @Inject constructor()
