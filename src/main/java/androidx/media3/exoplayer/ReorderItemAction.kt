package androidx.media3.exoplayer

import com.google.android.exoplayer2.Player
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.inappweb.browser.BrowserState
import com.mimeza.fromm.feature.inappweb.browser.Create
import com.mimeza.fromm.feature.inappweb.browser.Edit
import com.mimeza.fromm.feature.inappweb.browser.ListContent
import mediaevents.MediaListenerEvent
import mediaplayer.PlayerListener
import playerevents.PlayerListenerEvent

/**
 * 로컬 미디어 목록에서 항목의 순서를 바꾸는 액션입니다.
 * 플레이어 리스너에는 표면 크기 변경을 전달합니다.
 */
class ReorderItemAction(
    val fromIndex: Int,
    val toIndex: Int,
    val kind: Int,
) : MediaListenerEvent, PlayerListenerEvent, Reducer {

    /**
     * Only a Create state with valid indices changes. Edit states and out-of-range moves return
     * the same state.
     */
    override fun apply(state: MviState): MviState {
        val s = state as BrowserState
        return when (val ui = s.uiState) {
            // 생성 모드에서만 로컬 미디어 순서를 조정한다.
            is Create -> {
                // 본문 media가 ListContent가 아니면 빈 목록으로 본다.
                val currentUris = (ui.localMedia as? ListContent)?.items ?: emptyList()
                // 범위를 벗어난 인덱스면 상태를 그대로 둔다.
                if (fromIndex in currentUris.indices && toIndex in currentUris.indices) {
                    // fromIndex 항목을 toIndex로 옮긴 새 목록을 만든다.
                    val mutable = currentUris.toMutableList()
                    // Removal happens before insertion, so toIndex refers to the shortened list.
                    // For [a,b,c,d] moving 0 to 2, this gives [b,c,a,d]. add accepts an index
                    // equal to the size, so the last original index is valid.
                    val movedUri = mutable.removeAt(fromIndex)
                    mutable.add(toIndex, movedUri)
                    // 새 목록으로 localMedia를 교체한다.
                    s.copy(
                        uiState = ui.copy(
                            localMedia = ListContent(mutable),
                        ),
                    )
                } else {
                    s
                }
            }
            // 편집 모드에서는 순서를 바꾸지 않는다.
            is Edit -> s
        }
    }

    /**
     * The two indices are passed on as the width and height arguments.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlayerListener).onSurfaceSizeChanged(fromIndex, toIndex)
            else -> (listener as Player.Listener).onSurfaceSizeChanged(fromIndex, toIndex)
        }
    }
}
