package repository

import com.mimeza.fromm.domain.inappweb.usecases.AppVersionParam

/**
 * What the web view screen asks before it loads a page (the first commit names this interface but
 * lacks it): the cookies the app's web pages read. FeedBoardRepositoryImpl (data layer) implements
 * it.
 */
interface FeedBoardRepository {
    suspend fun getCookies(param: AppVersionParam): WebCookies
}

/** The cookies to set on the page's host, as name/value pairs. */
data class WebCookies(val cookies: ArrayList<Pair<String, String>>)
