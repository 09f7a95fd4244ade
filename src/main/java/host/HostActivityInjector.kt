package host

import com.mimeza.fromm.feature.fan.searcharti.SearchArtiActivity

/**
 * Member injection of SearchArtiActivity; the activity component implements it.
 */
interface HostActivityInjector {
    fun injectSearchArtiActivity(searchArtiActivity: SearchArtiActivity)
}
