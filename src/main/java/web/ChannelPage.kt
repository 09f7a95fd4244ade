package web

import com.mimeza.fromm.fan.utils.BuildEnv
import java.util.Locale

/**
 * The channel page the older home's channel tab shows: the channel site of this build's server
 * environment, in the device language (Korean has no language path), as the newer home's channel
 * tab (app/fan/nav FanScreenContent.channelTab) builds it.
 */
fun channelPageUrl(): String {
    // Server environment by ordinal: 0 dev, 1 qa, 2 stage, 3 production
    val channelUrl = when (BuildEnv.current.ordinal) {
        0 -> "https://channel-dev.fanchat.example"
        1 -> "https://channel-qa.fanchat.example"
        2 -> "https://channel-stage.fanchat.example"
        3 -> "https://channel.fanchat.example"
        else -> throw NoWhenBranchMatchedException()
    }
    return when (Locale.getDefault().language) {
        "ko" -> channelUrl
        "ja" -> "$channelUrl/ja"
        "zh" -> "$channelUrl/zh"
        else -> "$channelUrl/en"
    }
}
