/*
 * Declares the artist and friend calls the app suspends on: artist lists, favourite artists,
 * normal and best friends, ticket auto-renewal, and stored friend timestamps and flags.
 */
package repository

import app.friends.Arti
import app.friends.AutoRenewalStatus
import app.friends.Friends
import app.friends.NormalFriend
import app.friends.NotFriend
import com.mimeza.fromm.data.datasource.network.model.FavoriteStarDataModel
import app.friends.ChatRoomDetail as Friend

interface ArtiRepository {
    suspend fun getArtis(): List<Arti>
    /**
     * Friend is the imported ChatRoomDetail type under an alias.
     */
    suspend fun getFriend(targetArtiId: String): Friend
    suspend fun getFriends(): Friends
    suspend fun addFavoriteArti(targetArtiId: String): NotFriend
    suspend fun removeFavoriteArti(artiId: String)
    /**
     * Adds a friend by nick and message, not by id, and returns the new NormalFriend.
     */
    suspend fun addNormalFriend(nick: String, message: String): NormalFriend
    suspend fun goodbyeNormalFriend(artiId: String)
    /**
     * Only reads the status; activateAutoRenewal is the separate call that turns it on.
     */
    suspend fun checkAutoRenewal(artiId: String): AutoRenewalStatus
    suspend fun activateAutoRenewal(artiId: String)
    suspend fun goodbyeBestFriend(artiId: String)
    suspend fun updateFavoriteArtis(favoriteStars: List<FavoriteStarDataModel>)
    suspend fun updateScheduledGoodbyeFriends(starIds: ArrayList<String>)
    suspend fun getEditedFavoriteStarShown(): Boolean
    suspend fun getLastUpdatedFriendsAt(): Long
    suspend fun setLastUpdatedFriendsAt(time: Long)
}
