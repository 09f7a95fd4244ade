/*
 * Deferred callback bound to a TranslationViewModel. When it is invoked, it sends one fixed intent
 * to that view model, chosen by the index given at construction.
 */
package com.mimeza.fromm.feature.chat.screen.common.translation;

public final class TranslationDispatchAction implements kd.a_2 {
    public final int index;
    public final TranslationViewModel owner;

    public TranslationDispatchAction(TranslationViewModel viewModel, int index) {
        this.index = index;
        this.owner = viewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 and index 1 both send TranslationToggle.instance. Every other index, for example
        // 2 or -1, sends TranslationDismiss.instance.
        switch (this.index) {
            case 0:
                this.owner.onIntent(TranslationToggle.instance);
                break;
            case 1:
                this.owner.onIntent(TranslationToggle.instance);
                break;
            default:
                this.owner.onIntent(TranslationDismiss.instance);
                break;
        }
        return Wc.r_2.a;
    }
}
