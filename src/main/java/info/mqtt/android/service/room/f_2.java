/*
 * Works as a deferred factory bound to one database. Each invoke builds a new object around the
 * database given at construction: a d_2 when the selector is 0, or an h_2 for any other value.
 */
package info.mqtt.android.service.room;

import functions.ZeroArgCallback;

public final class f_2 implements ZeroArgCallback {
    public final int a;
    public final MqMessageDatabase_Impl b;

    public f_2(MqMessageDatabase_Impl database, int i) {
        this.a = i;
        this.b = database;
    }

    @Override // functions.ZeroArgCallback
    public final Object invoke() {
        int i = this.a;
        MqMessageDatabase_Impl mqMessageDatabase_Impl = this.b;
        // Any selector other than 0 falls to the default branch.
        switch (i) {
            case 0: {
                int ignored = MqMessageDatabase_Impl.e;
                return new d_2(mqMessageDatabase_Impl);
            }
            default: {
                int ignored = MqMessageDatabase_Impl.e;
                return new h_2(mqMessageDatabase_Impl);
            }
        }
    }
}
