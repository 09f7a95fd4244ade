/*
 * Forwards a click on an EmoticonItem to onSelect and returns r_2.a.
 */
package com.mimeza.fromm.feature.chat.component.emoticon.select.component;

import Wc.r_2;

import kd.a_2;
import kd.k_2;

import model.EmoticonItem;

public final class EmoticonTagClickAction implements a_2 {
    public final int variant;
    public final k_2 onSelect;
    public final EmoticonItem tag;

    public EmoticonTagClickAction(k_2 onSelect, EmoticonItem tag, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        // Variant 0 passes the whole EmoticonItem, and every other variant passes only its id
        // string, so onSelect has to accept the argument type that matches the variant.
        switch (this.variant) {
            case 0: {
                this.onSelect.invoke(this.tag);
                break;
            }
            default: {
                String id = this.tag.id;
                this.onSelect.invoke(id);
                break;
            }
        }
        return r_2.a;
    }
}
