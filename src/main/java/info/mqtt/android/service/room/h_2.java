/*
 * Keeps the given RoomDatabase and creates its b_2 once, during construction.
 */
package info.mqtt.android.service.room;

import androidx.room.RoomDatabase;

public final class h_2 {

    public final RoomDatabase a;
    public final b_2 b;

    public h_2(RoomDatabase a) {
        this.a = a;
        b = new b_2();
        new c_2(2);
        new c_2(3);
    }
}
