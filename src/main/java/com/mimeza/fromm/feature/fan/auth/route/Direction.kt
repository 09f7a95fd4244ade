package com.mimeza.fromm.feature.fan.auth.route

/** Which way the auth screens go; the routes carry it by name (ordinals: 0 sign in, 1 sign up, 2 reset). */
enum class Direction { SIGN_IN, SIGN_UP, RESET_PASSWORD }
