package app.mapper2

import authmodel.AuthPayload
import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

/**
 * Copies every user and resource field one-to-one. A field added to either model must be mapped
 * here by hand, or it is silently dropped.
 */
fun AuthPayload.toLocalAuthDataModel(): LocalAuthDataModel {
    return LocalAuthDataModel(
        user = LocalAuthDataModel.User(
            id = this.user.id,
            name = this.user.name,
            email = this.user.email,
            avatar = this.user.avatar,
            token = user.token,
        ),
        resource = LocalAuthDataModel.Resource(
            id = this.resource.id,
            name = this.resource.name,
            url = this.resource.url,
            type = this.resource.type,
        ),
    )
}
