package emoticonpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import com.mimeza.fromm.feature.chat.R
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.MediaBlock
import com.mimeza.fromm.core.model.emoticon.EmoticonTab

/**
 * The emoticon picker under the chat input: a row of tabs (recent, then one per pack, when
 * [showTabs]) over a grid of the chosen tab's emoticons (the recent ones, or [emoticons] of the pack);
 * under the recent ones, the [recommended] emoticons of packs the fan does not hold. Each image
 * stands on the plain block a sent emoticon's does, until (and unless) it loads.
 */
@Composable
fun EmoticonPanel(
    tab: EmoticonTab,
    packs: List<EmoticonPack>,
    recent: List<EmoticonItem>,
    onTabSelected: (String?) -> Unit,
    onPackClick: (EmoticonPack) -> Unit,
    onRecentClick: (EmoticonItem) -> Unit,
    modifier: Modifier = Modifier,
    showTabs: Boolean,
    emoticons: List<EmoticonItem>,
    onEmoticonClick: (EmoticonItem) -> Unit,
    recommended: List<EmoticonItem> = emptyList(),
    onRecommendClick: (EmoticonItem) -> Unit = {},
) {
    Column(modifier = modifier) {
        if (showTabs) {
            LazyRow {
                item { TextButton(onClick = { onTabSelected(null) }) { Text("★") } }
                items(packs, key = { it.id }) { pack ->
                    MediaBlock(pack.tabIconUrl, pack.titleName,
                        Modifier.padding(8.dp).size(32.dp).clickable { onTabSelected(pack.id); onPackClick(pack) })
                }
            }
        }
        val shown = if (tab is EmoticonTab.Pack) emoticons.filter { it.packId == tab.packId } else recent
        val onClick = if (tab is EmoticonTab.Pack) onEmoticonClick else onRecentClick
        LazyVerticalGrid(columns = GridCells.Fixed(4)) {
            items(shown, key = { it.id }) { item ->
                MediaBlock(item.thumbnailOrImage, null,
                    Modifier.padding(8.dp).aspectRatio(1f).clickable { onClick(item) })
            }
            if (tab !is EmoticonTab.Pack && recommended.isNotEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) { Text(stringResource(R.string.recommend_emoticon), Modifier.padding(8.dp)) }
                items(recommended, key = { "recommend-" + it.id }) { item ->
                    MediaBlock(item.thumbnailOrImage, null,
                        Modifier.padding(8.dp).aspectRatio(1f).testTag("recommend:${item.packId}").clickable { onRecommendClick(item) })
                }
            }
        }
    }
}
