package com.mimeza.fromm.domain.live.models

/** A live room; [Target] names who a broadcast is open to. */
class RoomInfo {
    enum class Target { Channel }
}
