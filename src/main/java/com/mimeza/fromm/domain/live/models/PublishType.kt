package com.mimeza.fromm.domain.live.models

/** How a broadcast goes out: its first start, or resuming after the stream dropped. */
enum class PublishType { START, RESUME }
