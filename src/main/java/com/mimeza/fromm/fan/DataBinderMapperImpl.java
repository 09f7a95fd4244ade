/*
 * Data binding mapper whose a() returns a new one-element list on each call, holding a new
 * instance of the DataBinderMapperImpl from the data binding library's base adapters.
 */
package com.mimeza.fromm.fan;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends G0.a_2 {

    static {
        // Empty layout lookup table
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        ArrayList result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
