/*
 * SendbirdResult success case holding an AuthUser, printed as Success(authUser=...).
 */
package com.sendbird.android.ktx

import user.AuthUser

data class ResultSuccess(val authUser: AuthUser) : SendbirdResult() {
    override fun toString(): String = "Success(authUser=$authUser)"
}
