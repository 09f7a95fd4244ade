/*
 * Declares four methods; a takes a request and a data string.
 */
package com.sendbird.android.auth.network.client;

public interface c_2 {
    com.google.gson.j a(ib.a_2 request, String data);

    void b();

    void c();

    void d(String value);
}
