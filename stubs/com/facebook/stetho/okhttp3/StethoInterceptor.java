// Stand-in for Stetho's OkHttp interceptor (not served). Stetho, the desktop network inspector, is never
// initialised by the app, so the interceptor only passes each request on.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
