/*
 * Activity-retained dependency container built on the app-level FanComponent. Its builder takes an
 * activity and creates a FanActivityComponent over the same app component and this object.
 * getActivityRetainedLifecycle returns the one lifecycle object held for this instance.
 */
package com.mimeza.fromm.fan;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class FanComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    /**
     * Refers to this object itself. It is passed to each FanActivityComponent, which passes it on
     * to its view model components.
     */
    public final FanComponentImpl fanComponentImpl = this;

    public final dagger.internal.Provider<Object> viewModelProvider;

    public final FanComponent dependencies;

    public FanComponentImpl(FanComponent dependenciesParam) {

        this.dependencies = dependenciesParam;
        // Single shared instance, created on first use
        viewModelProvider = dagger.internal.DoubleCheck.provider(new FanProvider());

    }

    /**
     * Each activity gets its own FanActivityComponent on this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // activity() must be called before build(). Otherwise the component is built with
                // a null activity and fails at its first getApplicationContext call.
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new FanActivityComponent(dependencies, fanComponentImpl, activity);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // FanProvider returns a RetainedLifecycleImpl, and the cast narrows it to the
        // ActivityRetainedLifecycle this method must return.
        return (ActivityRetainedLifecycle) viewModelProvider.get();
    }
}
