/*
 * Turns a click on an emoticon pack into a call to onSelect, passing the pack's id either as a
 * plain string or wrapped in an EmoticonEvent depending on variant, and returns r_2.a.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component;

import Wc.r_2;

import event.EmoticonEvent;

import kd.a_2;
import kd.k_2;

import app.chat.model.EmoticonPack;

public final class EmoticonItemClickAction implements a_2 {
    public final int variant;
    public final k_2 onSelect;
    public final EmoticonPack emoticon;

    public EmoticonItemClickAction(k_2 onSelect, EmoticonPack emoticon, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.emoticon = emoticon;
    }

    @Override
    public Object invoke() {
        // Variant 0 passes the raw id string, and any other value, such as 1, passes an
        // EmoticonEvent holding the same id, so onSelect must accept the type that goes with the
        // chosen variant.
        switch (this.variant) {
            case 0: {
                String id = this.emoticon.id;
                this.onSelect.invoke(id);
                break;
            }
            default: {
                EmoticonEvent event = new EmoticonEvent(this.emoticon.id);
                this.onSelect.invoke(event);
                break;
            }
        }
        return r_2.a;
    }
}
