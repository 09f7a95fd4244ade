/*
 * Wraps two no-argument actions on one in-app browser activity behind a single Kotlin Function0,
 * choosing the branch from an integer fixed when the object is built.
 */
package com.mimeza.fromm.feature.inappweb.browser;

// Index 0 creates the browser host for the activity; any other index finishes the activity.
public final class ActivityFinishOrCreateAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 is special, so values such as -1 or 5 both take the finishing branch.
     */
    public final int caseIndex;
    public final InAppBrowserActivity activity;

    public ActivityFinishOrCreateAction(InAppBrowserActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        InAppBrowserActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                int i = com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity.$stable;
                // A new BrowserHost is built on every call and nothing is cached, so a caller that
                // needs one shared host must keep the returned object.
                return new com.mimeza.fromm.feature.inappweb.BrowserHost(activity);
            default:
                int i2 = com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity.$stable;
                // After finish, Kotlin's Unit singleton is returned so that both branches satisfy
                // Function0's Object result.
                activity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
