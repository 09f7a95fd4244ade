package com.sendbird.android.auth.network.connection;

import app.dispatch2.DispatchHolder;
import com.sendbird.android.auth.SendbirdAuthContext;
import com.sendbird.android.auth.network.connection.state.ConnectionStateHandler;
import com.sendbird.android.auth.network.session.SessionManagerImpl;
import com.sendbird.android.auth.network.ws.WebSocketClientImpl;
import com.sendbird.android.auth.user.User;
import com.sendbird.android.auth.user.UserCacheDelegate;
import com.sendbird.android.exception.SendbirdException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What a connection state works on; ReconnectTask casts it to ConnectionStateManager to reach state.
 */
public interface ConnectionContext {
    SendbirdAuthContext getContext();

    String getUserId();

    WebSocketClientImpl getWsClient();

    ConnectParams getConnectParams();

    void setConnectParams(ConnectParams connectParams);

    DispatchHolder getEventDispatcher();

    SessionManagerImpl getSessionInterface();

    ConnectionEventListener getConnectionStateEventListener();

    UserCacheDelegate getUserCacheDelegate();

    void connect(String connectId, Function2<User, SendbirdException, Unit> handler);

    boolean changeState(ConnectionStateHandler destination);

    long getTimeoutMillis();

    void notifyConnected();

    void notifyReconnectionStarted();

    void notifyReconnected();

    void notifyReconnectionFailed();

    void notifyDisconnected();

    void startPinger();

    void startStateTimer(long delay);

    void stopStateTimer();

    void executeOnHandler(Function0<Unit> action);

    void tryConnect();

    void tryReconnect() throws SendbirdException;

    void tryDisconnect();

    void destroy();
}
