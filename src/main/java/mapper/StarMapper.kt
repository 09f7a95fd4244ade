package mapper

import app.friends.Arti
import model.StarItem

/** Maps the artists the repository gives to the older star search's rows. */
class StarMapper {
    /** Each artist keeps the place the server gave it as its order; its picture is the representative one, else its profile picture. */
    fun mapStars(artis: List<Arti>): List<StarItem> = artis.mapIndexed { index, arti ->
        StarItem(
            id = arti.id,
            name = arti.name,
            imageUrl = arti.representativeProfileUrl ?: arti.profileUrlThumbnail ?: arti.profileUrl.orEmpty(),
            keywords = arti.keywords,
            order = index,
        )
    }
}
