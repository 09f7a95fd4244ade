package testsupport

import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.service.ChannelApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.datasource.sendbird.SendbirdService
import com.mimeza.fromm.domain.live.usecases.CancelUseCase
import com.mimeza.fromm.domain.live.usecases.CheckReconnectUseCase
import com.mimeza.fromm.domain.live.usecases.CloseUseCase
import com.mimeza.fromm.domain.live.usecases.DeleteUseCase
import com.mimeza.fromm.domain.live.usecases.EndUseCase
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchUseCase
import com.mimeza.fromm.domain.live.usecases.LoadUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLiveStreamUseCase
import com.mimeza.fromm.domain.live.usecases.PublishUseCase
import com.mimeza.fromm.domain.live.usecases.ReportUseCase
import com.mimeza.fromm.domain.live.usecases.SaveDraftUseCase
import com.mimeza.fromm.domain.live.usecases.SendUseCase
import com.mimeza.fromm.domain.live.usecases.SettingsUseCase
import com.mimeza.fromm.domain.live.usecases.VideoQualityUseCase
import com.mimeza.fromm.domain.live.usecases.WaitForReconnectUseCase
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel
import repositories.LiveDataSource

/** The live screens' data source as the component builds it, over [backend] with the session [tokens] hold. */
fun liveDataSource(backend: BackendServer, tokens: TokenStorage) = LiveDataSource(
    RetrofitFactory.buildApiService<ChannelApiService>(backend.url(), listOf(HeaderInterceptor(tokens, "1.0"))),
    SendbirdService(),
)

/** The broadcast's view model as ScreenFactory builds it (view model id 10). */
internal fun broadcastViewModel(source: LiveDataSource) = BroadcastViewModel(
    LaunchUseCase(source), ObserveLiveStreamUseCase(source, false), PublishUseCase(source), EndUseCase(source),
    SaveDraftUseCase(source), CancelUseCase(source), LoadUseCase(source), SendUseCase(source), DeleteUseCase(source),
    CheckReconnectUseCase(source), FetchRecentMessagesUseCase(source), ReportUseCase(source), WaitForReconnectUseCase(source),
    CloseUseCase(source), VideoQualityUseCase(source), SettingsUseCase(source),
)
