/*
 * Turns a case number into a parameterless callback that forwards one shared event object to the
 * view model. Each instance holds a view model and a number, and invoke maps that number to one
 * INSTANCE and passes it to dispatch. Nothing here changes state; the only effect is the dispatch
 * call, and every branch returns Unit so the object fits Kotlin's Function0.
 */
package com.mimeza.fromm.feature.inappweb.browser;

// Sends one fixed event to the view model, chosen by index.
public final class BrowserActionDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 21 pick specific events; any other value, negatives included, falls to the
     * default branch.
     */
    public final int index;
    /**
     * Receives every dispatched event; it is used without a null check, so a null view model
     * throws NullPointerException on invoke.
     */
    public final InAppBrowserViewModel viewModel;

    /**
     * The index is stored unchecked; an out-of-range value is not rejected here but routed to the
     * default branch when invoked.
     */
    public BrowserActionDispatcher(InAppBrowserViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    /**
     * Each call dispatches exactly one event and returns Unit; calling it twice sends the same
     * shared object twice.
     */
    @Override
    public final Object invoke() {
        // Example: index 2 dispatches RefreshPage, index 18 dispatches ReloadPage, and index 99
        // reaches default and dispatches CloseImageViewer.
        switch (index) {
             case 0:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.NavigateBack.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 1:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.EmoticonItem.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 2:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.RefreshPage.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 3:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.AccessState.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             // Indexes 4 and 5 dispatch the same StatCollector object, so the two numbers have the
             // same effect.
             case 4:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.StatCollector.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 5:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.StatCollector.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             // Indexes 6 and 7 likewise both dispatch ClearSearch.
             case 6:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ClearSearch.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 7:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ClearSearch.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 8:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.OpenLink.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 9:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ShareContent.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 10:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.SetupState.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 11:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.AppNavigator.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 12:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.DismissDialog.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 13:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ConfirmEffect.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 14:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.MediaItemHolder.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 15:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ShowMenu.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 16:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ToggleFavorite.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 17:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.OpenSettings.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 18:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.ReloadPage.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 19:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.EmoticonState.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 20:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.SignUpFailed.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             case 21:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.OpenCamera.INSTANCE);
                 return kotlin.Unit.INSTANCE;
             // Default covers 22 and every value outside 0 to 21; a new case must be added above
             // it, or its index will dispatch CloseImageViewer.
             default:
                 viewModel.dispatch(com.mimeza.fromm.feature.inappweb.browser.CloseImageViewer.INSTANCE);
                 return kotlin.Unit.INSTANCE;
        }
    }
}
