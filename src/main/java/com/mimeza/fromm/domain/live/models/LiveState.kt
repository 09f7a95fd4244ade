package com.mimeza.fromm.domain.live.models

/** Where a live broadcast stands: not started, on air, host connection lost, over. */
enum class LiveState { STANDBY, ONGOING, DISCONNECTED, ENDED }
