package com.mimeza.fromm.core.base.mvi
