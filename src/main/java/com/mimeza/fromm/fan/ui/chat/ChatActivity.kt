/*
 * Runs a chat screen that shows one star's chat room, taken from the "star_id" intent extra. The
 * view model sets up the room and then runs a callback. That callback feeds the chat manager's
 * combined chat data into the view model and stops matching audio, but only while the screen is at
 * least STARTED. A download-complete receiver is registered in onCreate and unregistered in
 * onDestroy; it stores the downloaded file's URI through a shared service. onStop and finish
 * record the last-joined time on the application scope, so those writes can outlive the activity.
 */
package com.mimeza.fromm.fan.ui.chat

import com.mimeza.fromm.common.ui.extension.isDarkMode
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.mimeza.fromm.core.base.common.activity.BaseActivity
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateChatRoomLastJoinedParams
import com.mimeza.fromm.domain.fanlegacy.usecase.UpdateChatRoomLastJoinedUseCase
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.manager.ChatManager
import com.mimeza.fromm.fan.manager.GlobalPopupManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.mimeza.fromm.fan.databinding.ChatActivityBinding
import dto.ChatRoomDto
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatActivity : BaseActivity() {
    init {
        // The listener runs when the context becomes available inside super.onCreate, so the
        // @Inject fields, such as chatManager, are filled in before the rest of onCreate reads
        // them.
        addOnContextAvailableListener { (generatedComponent() as ChatActivityInjector).injectChatActivity(this) }
    }

    private lateinit var binding: ChatActivityBinding
    /**
     * Renaming the getter keeps this property's JVM getter from clashing with the getViewModel
     * override below.
     */
    @get:JvmName("chatViewModel") private val viewModel: ChatViewModel by viewModels<ChatViewModel>()
    override fun getViewModel() = viewModel

    @Inject
    lateinit var updateChatRoomLastJoinedUseCase: UpdateChatRoomLastJoinedUseCase

    private val downloadReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // The id is -1 when the extra is absent, and null only when the intent itself is
                // null.
                val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id != null) {
                    // A missing download id shows the error toast and returns before the action is
                    // checked.
                    when (id) {
                        -1.toLong() -> {
                            ToastUtils.errorToastText()
                            return
                        }
                    }
                }
                when (intent?.action) {
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                        // 다운로드 완료됨
                        Log.d("DownloadManager", "다운로드 완료됨 : $id")
                        if (id != null) {
                            // DownloadManager is fetched through the broadcast's context to look
                            // up the file by the id carried in the intent.
                            val downloadManager = context?.getSystemService(DOWNLOAD_SERVICE) as DownloadManager

                            // 다운로드된 파일의 URI 가져옴
                            val fileUri = downloadManager.getUriForDownloadedFile(id)
                            // getUriForDownloadedFile returns null when the download did not
                            // succeed or cannot be found, so the error toast is shown instead of a
                            // saved URI.
                            if (fileUri == null) {
                                ToastUtils.errorToastText()
                                return
                            }
                            Log.d("DownloadManager", "다운로드 된 파일 Uri : $fileUri")

                            // The shared service comes from a Hilt entry point on this activity's
                            // component, not from field injection, and it keeps the URI as a
                            // string.
                            val sharedService =
                                EntryPointAccessors.fromActivity(
                                    this@ChatActivity,
                                    SharedEntryPoint::class.java,
                                ).getSharedService()
                            sharedService.setSavedMedia(fileUri.toString())

                            Toast.makeText(context, "파일 다운로드가 완료되었습니다.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.statusBar.statusBarRegistry = getStatusBarInfo()
        statusBarColorUpdate(!isDarkMode())
        // If the nav host fragment is not found, onCreate returns here and skips chat room setup
        // and receiver registration.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment? ?: run {
                return@onCreate
            }

        val graph = navHostFragment.navController.graph

        val appBarConfiguration = AppBarConfiguration(graph)

        // A missing extra becomes an empty star id, which is passed to setupChatRoom unchanged.
        val starId = intent.getStringExtra("star_id") ?: ""
        viewModel.setupChatRoom(
            starId = starId,
            originJob = {
                // Observe chat data only once the chat room has been set up
                val combinedFlow =
                    chatManager.chatMap
                        .combine(chatManager.chatRoomNoMoreData) { chatMap, chatRoomNoMoreData ->
                            if (!isFinishing) {
                                // The isFinishing check stops chat updates that arrive after
                                // finish() from reaching the view model.
                                viewModel.setupChat(chatMap, chatRoomNoMoreData)
                            }
                        }

                combinedFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

                chatManager.stopAudioEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach { (starId, url) ->
                    // Chat Room 에서 재생한 오디오는 현재 Stack 에 있는 경우만 정지
                    if (starId == viewModel.currentStarId && viewModel.audioPlayerManager.isPlaying(url)) {
                        // Audio is stopped only for this screen's star id and the URL that is
                        // playing; the field is cleared after release so the released player is
                        // not used again through it.
                        viewModel.audioPlayerManager.mediaPlayer?.stop()
                        viewModel.audioPlayerManager.mediaPlayer?.release()
                        viewModel.audioPlayerManager.mediaPlayer = null
                    }
                }.launchIn(lifecycleScope)
            },
        )
        // The receiver is not exported, so other apps cannot send to it; the system's download
        // broadcasts still arrive.
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Each stop records the current time as last joined, using the application scope so the
        // update is not cancelled with the activity.
        chatManager.updateLastJoinedAt((application as FanApplication).appScope, viewModel.currentStarId, Date())
    }

    override fun finish() {
        super.finish()

        (application as FanApplication).appScope.launch {
            // On finish, the last-joined use case also runs on the application scope; it is
            // collected on IO and any error is swallowed by the empty catch.
            updateChatRoomLastJoinedUseCase(UpdateChatRoomLastJoinedParams(viewModel.currentStarId))
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect()
        }
        // The closing animation is set after super.finish(), which is where the exit transition
        // takes effect.
        overridePendingTransition(
            R.anim.close_not_move,
            R.anim.close_chat_room_anim,
        )
    }

    @Inject lateinit var chatManager: ChatManager
    @Inject lateinit var globalPopupManager: GlobalPopupManager

    /**
     * The current room is found in the manager's current chatRooms value by currentStarId; if none
     * matches, nothing happens. Otherwise, the action's result is written to both the manager and
     * the view model so they stay in step.
     */
    fun updateChatRoomInList(action: (ChatRoomDto) -> ChatRoomDto) {
        val chatRooms = chatManager.chatRooms.value
        val currentChatRoom = chatRooms.find { it.starId == viewModel.currentStarId } ?: return
        val newChatRoom = action(currentChatRoom)

        chatManager.updateChatRoom((application as FanApplication).appScope, viewModel.currentStarId, newChatRoom)
        viewModel.updateChatRoom(newChatRoom)
    }
}
