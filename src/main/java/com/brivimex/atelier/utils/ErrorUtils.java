/*
 * Classifies a Throwable from a network call and posts a matching event on the shared RxEventBus,
 * so subscribers react to events rather than to raw exceptions. onError is the entry point:
 * connectivity failures become a NetworkErrorEvent tagged with the calling class, and HTTP 401,
 * 500 and 402 responses are mapped by status and by which ApiCodes text appears in the error body.
 * getErrorString reads that body, and getStringFromResource builds user messages from resources.
 * The context field is set after construction, so it must be injected before onError reaches a
 * branch that loads a string resource. responseBodyToObject is a standalone static helper that
 * decodes a body with Gson.
 */
package com.brivimex.atelier.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.StringRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivimex.atelier.data.api.ApiCodes;
import com.brivimex.atelier.data.api.model.AppVersionTooOldErrorEvent;
import com.brivimex.atelier.data.api.model.AuthenticationErrorEvent;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.ServerErrorEvent;
import com.brivimex.atelier.data.model.NotEnoughCreditsEvent;
import com.brivimex.workshop.R;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.MissingBackpressureException;

/**
 * Parses API errors and translates them to app events.
 */

public class ErrorUtils {

    /**
     * Bus that receives every event onError posts; it is set once by the constructor.
     */
    private RxEventBus rxEventBus;

    /**
     * Filled by field injection after the constructor has run; used only to resolve string
     * resources.
     */
    @Inject
    Context context;

    @Inject
    public ErrorUtils(RxEventBus rxEventBus) {
        this.rxEventBus = rxEventBus;
    }

    /**
     * Manually parses a response body as JSON.
     *
     * @param responseBody - retrofit {@link ResponseBody}
     * @param clazz - class to convert to
     * @return <T> instance of class, or null if reading or parsing failed
     */
    public static <T> T responseBodyToObject(ResponseBody responseBody, Class<T> clazz) {
        try {
            final BufferedSource source = responseBody.source();
            // Pulls the whole body into the source's buffer; reading a clone of that buffer leaves
            // the original bytes unconsumed.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clonedBuffer = buffer.clone();
            String responseBodyString = clonedBuffer.readString(Charset.forName("UTF-8"));

            Log.d("API Logs", "responseBodyString = " + responseBodyString);
            Gson gson = new Gson();

            return gson.fromJson(responseBodyString, clazz);
        }
        catch (IOException | JsonSyntaxException e) {
            Log.e("app", "Exception in ErrorUtils (1): ", e);
        }

        return null;
    }

    public void onError(final Throwable e) {
        Log.e("app", "Exception in ErrorUtils (2): ", e);

        // Backpressure failures are logged above but produce no event.
        if (e instanceof MissingBackpressureException) {
            return;
        }

        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof SocketException) {
            // Index 0 of this fresh trace is onError itself, so index 1 is the method that called
            // it; its class name is what NetworkErrorEvent carries.
            StackTraceElement[] elements = new Exception().getStackTrace();
            String className = elements[1].getClassName();

            // If the className contains "$$" (e.g. AccountManager$$ExternalSyntheticLambda3), then remove the "$$."
            if (className.contains("$$")) {
                className = className.split("\\$\\$")[0];
            }

            // Connectivity errors are recorded in Crashlytics as non-fatal before the event is
            // posted.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Creating NetworkErrorEvent", e));
            rxEventBus.post(new NetworkErrorEvent(className));
        }
        else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only 401 and 500 look at the body; 402 maps to a credits event, and every other
            // status posts nothing.
            if (httpException.code() == 401 || httpException.code() == 500) {
                // Null when the error body is absent or cannot be read, which leads to
                // AuthenticationErrorEvent below.
                String errorString = getErrorString(httpException);
                if (errorString != null) {
                    // The checks run in a fixed priority: version too old, then missing licence or
                    // disabled device, then missing credentials, then wrong credentials, then any
                    // other known code.
                    if (errorString.contains(ApiCodes.ERROR_VERSION_TOO_OLD.toString())) {
                        rxEventBus.post(new AppVersionTooOldErrorEvent());
                    }
                    else {
                        final boolean noValidLicense = errorString.contains(
                            ApiCodes.ERROR_DEVICE_WITHOUT_VALID_LICENSE.toString()
                        );
                        final boolean isDisabled = errorString.contains(
                            ApiCodes.ERROR_DEVICE_PERMANENTLY_DISABLED.toString()
                        );
                        // If both device codes appear, the event is built with isDisabled true;
                        // false means the device only lacks a valid licence.
                        if (noValidLicense || isDisabled) {
                            final DeviceInActiveErrorEvent inActiveErrorEvent =
                                    new DeviceInActiveErrorEvent(isDisabled);
                            rxEventBus.post(inActiveErrorEvent);
                        }
                        else {
                            if (errorString.contains(ApiCodes.ERROR_NO_USERNAME_PASS_GIVEN.toString())) {
                                rxEventBus.post(new ServerErrorEvent(getStringFromResource(R.string.login_form_error_username)));
                            }
                            else if (errorString.contains(ApiCodes.ERROR_USER_PASS_INCORRECT.toString())) {
                                rxEventBus.post(new AuthenticationErrorEvent());
                            }
                            else {
                                boolean foundErrorCode = false;

                                // Codes are scanned in enum declaration order, and the loop stops
                                // at the first one whose text occurs in the body, so when a body
                                // holds several codes only the earliest-declared one is reported.
                                for (ApiCodes errorCode  : ApiCodes.values()) {
                                    if (errorString.contains(errorCode.toString())) {
                                        foundErrorCode = true;

                                        FirebaseCrashlytics.getInstance().log(String.format(
                                                Locale.ENGLISH, "ServerError with id %1$d: %2$s", errorCode.errorCode, errorString
                                        ));

                                        FirebaseCrashlytics.getInstance().recordException(new Throwable("Non-fatal ServerError"));

                                        // The error_apicode string is used as a format pattern,
                                        // with the numeric code as its argument.
                                        rxEventBus.post(new ServerErrorEvent(String.format(getStringFromResource(R.string.error_apicode), errorCode.errorCode)));

                                        break;
                                    }
                                }

                                // A 401 or 500 body that mentions no known code is treated as an
                                // authentication failure.
                                if (!foundErrorCode) {
                                    rxEventBus.post(new AuthenticationErrorEvent());
                                }
                            }
                        }
                    }
                }
                else {
                    rxEventBus.post(new AuthenticationErrorEvent());
                }
            }
            else if (httpException.code() == 402) {
                rxEventBus.post(new NotEnoughCreditsEvent());
            }
        }
    }

    private String getErrorString(HttpException httpException) {
        try {
            ResponseBody body = httpException.response().errorBody();
            if (body == null) {
                return null;
            }
            final BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            // Decodes the full error body as UTF-8 from a cloned buffer, leaving the body's own
            // buffer unread.
            return source.buffer().clone().readString(Charset.forName("UTF-8"));
        }
        catch (IOException ex) {
            Log.e("app", "IOException in ErrorUtils (3): ", ex);
        }

        return null;
    }

    private String getStringFromResource(@StringRes int id) {
        // Throws a NullPointerException if the context field has not been injected yet.
        return context.getString(id);
    }
}
