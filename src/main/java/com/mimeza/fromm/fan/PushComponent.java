/*
 * Service-level component declared as the injector for the Firebase and MQTT messaging services.
 * Its only field is the app-level FanComponent it is constructed with.
 */
package com.mimeza.fromm.fan;

import com.mimeza.fromm.fan.push.service.FrommFirebaseMessagingServiceInjector;
import com.mimeza.fromm.fan.push.service.FrommMqttMessagingServiceInjector;

public final class PushComponent implements FrommFirebaseMessagingServiceInjector,
        FrommMqttMessagingServiceInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
    public final FanComponent dependencies;

    public PushComponent(FanComponent dependencies) {
        this.dependencies = dependencies;
    }
}
