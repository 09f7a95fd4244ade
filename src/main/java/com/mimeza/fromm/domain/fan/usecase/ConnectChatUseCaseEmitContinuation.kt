package com.mimeza.fromm.domain.fan.usecase
