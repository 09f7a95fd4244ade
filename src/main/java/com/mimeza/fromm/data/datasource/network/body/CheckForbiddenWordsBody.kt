package com.mimeza.fromm.data.datasource.network.body

/** A passed check has nothing to read: forbidden words come back as an error body. */
class CheckForbiddenWordsBody
