package screen

import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity

/**
 * Member injection of FavoriteActivity; the activity component implements it.
 */
internal interface ScreenActivityInjector {
    fun injectFavoriteActivity(favoriteActivity: FavoriteActivity)
}
