package com.mimeza.fromm.feature.fan.home.screen.home;

import android.service.notification.StatusBarNotification;
import android.view.View;

import app.friends.BestFriend;
import app.friends.NormalFriend;
import app.friends.ReservedBestFriend;
import app.model.Country;
import app.model.PhoneCountry;
import keyed.Keyed;

import com.bumptech.glide.d_2;
import com.google.firebase.inappmessaging.display.internal.layout.util.ViewMeasure;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Each sortKey expects its own element type. Mixing types for one key throws ClassCastException.
 */
public final class HomeSortComparator implements Comparator {
    public final int sortKey;

    public HomeSortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object thisObj, Object otherObj) {
        switch (this.sortKey) {
            // Keys 0 to 2 pass the other element first, the reverse of every later key, so dDay
            // ordering runs in the opposite direction.
            case 0: {
                return d_2.j(((BestFriend) otherObj).dDay, ((BestFriend) thisObj).dDay);
            }
            case 1: {
                return d_2.j(((NormalFriend) otherObj).dDay, ((NormalFriend) thisObj).dDay);
            }
            case 2: {
                return d_2.j(((ReservedBestFriend) otherObj).dDay, ((ReservedBestFriend) thisObj).dDay);
            }
            case 3: {
                return d_2.j(((PhoneCountry) thisObj).name, ((PhoneCountry) otherObj).name);
            }
            // Keys 4 and 5 behave identically, as do keys 3 and 6.
            case 4: {
                return d_2.j(((Country) thisObj).name, ((Country) otherObj).name);
            }
            case 5: {
                return d_2.j(((Country) thisObj).name, ((Country) otherObj).name);
            }
            case 6: {
                return d_2.j(((PhoneCountry) thisObj).name, ((PhoneCountry) otherObj).name);
            }
            case 7: {
                // Elements must be mutually Comparable, or compareTo throws.
                return ((Comparable) thisObj).compareTo((Comparable) otherObj);
            }
            case 8: {
                return d_2.j(((StatusBarNotification) thisObj).getNotification().when, ((StatusBarNotification) otherObj).getNotification().when);
            }
            case 9: {
                View leftView   = (View) thisObj;
                View rightView  = (View) otherObj;
                WeakHashMap viewMap = androidx.core.view.X_2.a;
                // A larger z sorts first. Equal z returns 0, so a stable sort keeps the input
                // order.
                float leftZ  = androidx.core.view.O_2.g(leftView);
                float rightZ = androidx.core.view.O_2.g(rightView);
                if (leftZ > rightZ) {
                    return -1;
                }
                else if (leftZ < rightZ) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
            case 10: {
                return d_2.j(((Method) thisObj).getName(), ((Method) otherObj).getName());
            }
            case 11: {
                return d_2.j(((kotlin.reflect.jvm.internal.E_2) (rd.o_2) thisObj).getName(), ((kotlin.reflect.jvm.internal.E_2) (rd.o_2) otherObj).getName());
            }
            case 12: {
                ViewMeasure left  = (ViewMeasure) thisObj;
                ViewMeasure right = (ViewMeasure) otherObj;
                // A larger desired height sorts first.
                if (left.getDesiredHeight() > right.getDesiredHeight()) {
                    return -1;
                } else if (left.getDesiredHeight() < right.getDesiredHeight()) {
                    return 1;
                } else {
                    return 0;
                }
            }
            case 13: {
                n2.l_2 left  = (n2.l_2) thisObj;
                n2.l_2 right = (n2.l_2) otherObj;
                // Entries with null d go after non-null ones. Then a true a goes first; within the
                // same a, larger b comes first, then smaller c. For example, b 5 against 3 gives
                // -2.
                if ((left.d == null) != (right.d == null)) {
                    return left.d == null ? 1 : -1;
                }
                if (left.a == right.a) {
                    int positionDiff = right.b - left.b;
                    if (positionDiff != 0) return positionDiff;
                    int offsetDiff = left.c - right.c;
                    if (offsetDiff != 0) return offsetDiff;
                    return 0;
                }
                return left.a ? -1 : 1;
            }
            case 14: {
                View thisview  = (View) thisObj;
                View otherview = (View) otherObj;
                // Ascending by top: 120 - 40 = 80 places the view at 120 after the one at 40.
                return thisview.getTop() - otherview.getTop();
            }
            default: {
                // Any key not listed, including negative ones, orders Keyed elements by key.
                return d_2.j(((Keyed) thisObj).key, ((Keyed) otherObj).key);
            }
        }
    }

}
