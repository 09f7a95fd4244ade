/*
 * Converts an AuthPayload into a LocalAuthDataModel by copying the user's access and refresh
 * tokens, expiry, setup time and level, and the resource's signature, policy, public key and
 * domain, field by field into the nested User and Resource types.
 */
package app.mapper2

import model.AuthPayload
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

fun AuthPayload.toLocalAuthDataModel(): LocalAuthDataModel {
    return LocalAuthDataModel(
        user = LocalAuthDataModel.User(
            accessToken = this.user.accessToken,
            refreshToken = this.user.refreshToken,
            expiresIn = this.user.expiresIn,
            setUpTime = this.user.setUpTime,
            level = user.level,
        ),
        resource = LocalAuthDataModel.Resource(
            signature = this.resource.signature,
            policy = this.resource.policy,
            publicKey = this.resource.publicKey,
            domain = this.resource.domain,
        ),
    )
}
