/*
 * On the boot broadcast, goAsync keeps the receiver alive while an IO coroutine checks the
 * notification permission and the use case's flag, then may start the messaging service in the
 * foreground.
 */
package com.mimeza.fromm.fan.receiver

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase
import com.mimeza.fromm.fan.push.service.FrommMqttMessagingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 부팅 완료 시 알림 권한과 중국 최적화 설정을 확인해 MQTT 메시징 서비스를 시작
 */
@AndroidEntryPoint
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {

    @Inject
    lateinit var getIsChinaOptimizationUseCase: GetIsChinaOptimizationUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // The super call must come first, since the generated Hilt base injects the use case there
        // before it is read below.
        super.onReceive(context, intent)

        when(intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // The work outlives onReceive's return, so every path must reach finish in the
                // finally block.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val hasPermission = ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

                        // Without the permission, nothing is started and the use case is never
                        // called.
                        if (hasPermission) {
                            getIsChinaOptimizationUseCase().also {
                                if (it.isChinaOptimizationEnabled) {
                                    Intent(context, FrommMqttMessagingService::class.java).also {
                                        ContextCompat.startForegroundService(context, it)
                                    }
                                }
                            }
                        }
                    } finally {
                        // This runs even if the use case throws, so the pending broadcast is
                        // always released.
                        pendingResult.finish()
                    }
                }
            }
        }
    }
}
