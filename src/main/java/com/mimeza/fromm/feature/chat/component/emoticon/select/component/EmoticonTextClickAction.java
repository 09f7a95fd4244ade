/*
 * Forwards a click on an Emoticon to onSelect by passing the id of the EmoticonPack it belongs to,
 * then returns r_2.a.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component;

import Wc.r_2;

import kd.a_2;
import kd.k_2;

import app.chat.model.Emoticon;

public final class EmoticonTextClickAction implements a_2 {
    public final int variant;
    public final k_2 onSelect;
    public final Emoticon item;

    public EmoticonTextClickAction(k_2 onSelect, Emoticon item, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // Both branches read item.pack.id and pass the same string, so the variant does not change
        // the result. A null pack throws NullPointerException here before onSelect is reached.
        switch (this.variant) {
            case 0: {
                String id = this.item.pack.id;
                this.onSelect.invoke(id);
                break;
            }
            default: {
                String id = this.item.pack.id;
                this.onSelect.invoke(id);
                break;
            }
        }
        return r_2.a;
    }
}
