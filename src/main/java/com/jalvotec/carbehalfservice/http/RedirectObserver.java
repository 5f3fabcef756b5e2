/*
 * Single-method callback that hands an OkHttp Response to its implementer.
 */
package com.jalvotec.carbehalfservice.http;

import okhttp3.Response;

public interface RedirectObserver {
    void onRedirect(Response response);
}
