package testsupport

import android.app.Application
import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * The device's side of FCM (Google Play services, absent under Robolectric): the token this
 * device registered earlier, kept where the messaging library keeps it, so the sign-in's token
 * check reads it instead of asking Play services. The library keeps its token store for the
 * process, so every test that starts the program seeds it.
 */
fun holdFcmToken(app: Application) {
    File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
    @Suppress("DEPRECATION")
    val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
    val token = JSONObject().put("token", "device-token").put("appVersion", appVersion).put("timestamp", System.currentTimeMillis())
    app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
        .putString("|T|" + app.getString(com.mimeza.fromm.fan.R.string.gcm_defaultSenderId) + "|*", token.toString()).commit()
}
