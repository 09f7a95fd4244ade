package model

/** What the media detail screen shows (MediaDetailFeatureImpl.MediaDetailScreen). */
interface MediaDetailParam
