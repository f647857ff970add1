/*
 * Builds the two HTTP stacks the app talks through and hands out Retrofit services bound to them.
 * Main-client requests pass its interceptors in the order they were added. First comes the
 * download-progress wrapper, then the URL rewrite that adds device and Basic auth headers, then a
 * cache lookup that can answer without the network. The last one logs, caches and turns failures
 * into event-bus posts. createService binds to the db_url read once in the constructor.
 * createAwsService uses a second client whose interceptor only rewrites two escapes in the URL.
 */
package com.brivimex.atelier.data.api;

import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivimex.atelier.data.api.model.DownloadProgressResponseBody;
import com.brivimex.atelier.data.api.model.ErrorResponse;
import com.brivimex.atelier.data.api.model.GsonSerializeExclusion;
import com.brivimex.atelier.data.api.model.ProgressEvent;
import com.brivimex.atelier.data.api.model.RealmStringDeserializer;
import com.brivimex.atelier.data.cache.Cache;
import com.brivimex.atelier.data.cache.CacheHelper;
import com.brivimex.atelier.data.cache.CacheItem;
import com.brivimex.atelier.data.cache.wrappers.ResponseWrapper;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.NotEnoughCreditsEvent;
import com.brivimex.atelier.data.model.RealmString;
import com.brivimex.atelier.utils.ApiUtils;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.SerialUtil;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest;
import com.brivimex.planmanagerapplibrary.storage.Storage;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	/**
	 * Fixed once, in the constructor, from db_url and always ends in a slash; the URL of each
	 * request is still rebuilt from the current preference by the rewrite interceptor.
	 */
	private final String BASE_URL;
	private PreferencesUtil preferencesUtil;
	private PreferenceHelper preferenceHelper;
	private SerialUtil serialUtil;

	//region OkHttp
	private OkHttpClient okClient;
	/**
	 * Used only by createAwsService; it adds no auth headers, cache or error events.
	 */
	private OkHttpClient awsClient;
	//endregion

	//region Retrofit
	private Retrofit.Builder builder;
	/**
	 * Both builders are reused; each create call sets baseUrl again before build.
	 */
	private Retrofit.Builder awsBuilder;
	//endregion

	private RxEventBus rxEventBus;


	/**
	 * Some interceptors read this.rxEventBus and this.serialUtil, which are set only at the end of
	 * this constructor. That works because interceptors run at request time, after construction; a
	 * request sent before those assignments would see null.
	 */
	public ApiClient(final PreferencesUtil mPreferencesUtil, final ErrorUtils mErrorUtils, final RxEventBus rxEventBus, final SerialUtil serialUtil) {

		//region OKHTTPCLIENT


		okClient = new OkHttpClient.Builder()
			.addNetworkInterceptor(new StethoInterceptor())
			.retryOnConnectionFailure(true)
			.readTimeout(5, TimeUnit.MINUTES) // read timeout
			.writeTimeout(5, TimeUnit.MINUTES) // write timeout
			.addInterceptor(chain -> {
				// Added first, so the response seen here has already passed every later
				// interceptor, cache hits included.
				Response originalResponse = chain.proceed(chain.request());
				Response.Builder responseBuilder = originalResponse.newBuilder();

				String downloadIdentifier = originalResponse.request().header("download-identifier");

				// Only an exact content-type match counts, so a value carrying parameters is
				// passed through without the progress wrapper.
				boolean contentTypeCorrect = originalResponse.header("content-type", "").equals("application/octet-stream");
				boolean isDownload = downloadIdentifier != null && !downloadIdentifier.isEmpty();

				if (contentTypeCorrect && isDownload) {
					// A one-element array so the listener lambda can change it; each response gets
					// its own, which keeps progress separate per download.
					final int[] lastProgress = {-1};
					responseBuilder.body(new DownloadProgressResponseBody(downloadIdentifier, originalResponse.body(), (downloadId, bytesRead, contentLength, done) -> {
						ProgressEvent event = new ProgressEvent(downloadId, contentLength, bytesRead);
						// lastProgress belongs to this download; a restart at 0
						// resets it, else its events stay suppressed until it passes the old
						// value.
						if (lastProgress[0] > 0 && event.getProgress() == 0) {
							lastProgress[0] = -1;
						}
						// Posts only when progress rises, so callbacks at 10, 10 and 12 post two
						// events, for 10 and 12.
						if (lastProgress[0] < event.getProgress()) {
							lastProgress[0] = event.getProgress();
							this.rxEventBus.post(event);
						}
					}));
				} else {
					responseBuilder.body(originalResponse.body());
				}

				return responseBuilder.build();
			})
			.addInterceptor(chain -> {
				Request mainRequest = chain.request();
				HttpUrl newUrl;

				String url = mainRequest.url().toString();
				// These addresses are sent unchanged; every other URL is rebuilt on the current
				// db_url.
				if ("https://updates.example/android/WORKSHOP".equals(url) || "https://updates.example/android/workshop.apk".equals(url) || url.contains("solera.world/datacontainer") || url.contains("https://kdatacontainer.partner.example/")) {
					newUrl = HttpUrl.parse(mainRequest.url().toString());
				} else {
					// getFile returns the path plus query, so dropping eight characters removes a
					// prefix such as /api/v3/: /api/v3/checklist/x?y becomes checklist/x?y before
					// it is appended to db_url.
					String encodedPath = mainRequest.url().url().getFile().substring(8); // substring to remove the api prefix from the url
					// Read on each request, so a changed server preference takes effect without
					// rebuilding the client.
					String dbUrl = mPreferencesUtil.load("db_url", "https://test.planmanager.example/api/v3/");
					newUrl = HttpUrl.parse(dbUrl + encodedPath);
				}
				Realm realm = Realm.getDefaultInstance();

				Account activeAccount = realm.where(Account.class).equalTo("active", true).findFirst();
				String storedPassword = null;
				// With no active account or no personnel, the password key has no id suffix;
				// otherwise the personnel id is appended to it.
				if (activeAccount == null || activeAccount.getPersonnel() == null) {
					storedPassword = mPreferencesUtil.loadSecure("password_", "");

				} else if (activeAccount.getPersonnel() != null) {
					storedPassword = mPreferencesUtil.loadSecure("password_" + activeAccount.getPersonnel().getId(), "");

				}

				// Authorization is Base64 of user:password with NO_WRAP, so no line break ends up
				// in the header; with no active account the user part is empty.
				Request.Builder builder = mainRequest.newBuilder().url(newUrl)
					.header("X-PM-DEVICE-SERIALNUMBER", this.serialUtil.getSerial())
					.header("X-PM-DEVICE-UID", SerialUtil.getUuid())
					.header("X-PM-APP-NAME", "workshop")
					.header("X-PM-APP-VERSION", "2123091108")
					.header("X-PM-DEVICE-MODEL", Build.MODEL)
					.header("X-PM-BUILD", String.valueOf(Build.VERSION.RELEASE))
					.header("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", activeAccount == null ? "" : activeAccount.getUserName(), storedPassword).getBytes(), Base64.NO_WRAP))
					.header("Accept", "application/json")
					.method(mainRequest.method(), mainRequest.body()); // Override method.

				String keyServer = mPreferencesUtil.load("key_server", "");
				boolean hasKeyServer = !TextUtils.isNullOrBlank(keyServer);

				Request request = builder.build();

				// Closed only after the account's values were read into the headers, since Realm
				// objects can't be read once their instance is closed.
				realm.close();

				return chain.proceed(request);
			})

			.addInterceptor(chain -> {
				Request request = chain.request();

				// Keyed on the rewritten URL; a hit is rebuilt from its stored JSON and returned,
				// so the network and the logging step below are skipped.
				if (Cache.hasItem(request.url().toString())) {
					CacheItem cacheItem = Cache.get(request.url().toString());
					ResponseWrapper wrapper = new Gson().fromJson(cacheItem.getData(), ResponseWrapper.class);
					return wrapper.unwrap(request);
				}

				return chain.proceed(request);
			})

			.addInterceptor(chain -> {
				Request request = chain.request();

				try {
					// The first copy goes back to the caller; the second is kept for caching and
					// is copied again on the next line, so logging reads a copy of its own.
					Pair<Response, Response> responses = ApiUtils.duplicateResponse(chain.proceed(request));
					Response userResponse = responses.first;
					Response logResponse = responses.second;

					log(request, (Response) ApiUtils.duplicateResponse(logResponse).second);

					boolean successful = userResponse != null && userResponse.isSuccessful();
					// Only successful responses to calls that CacheHelper selects are stored, for
					// the time it returns.
					if (successful && CacheHelper.shouldCacheApiCall(request)) {
						Cache.set(request.url().toString(), new Gson().toJson(new ResponseWrapper(logResponse)), CacheHelper.getCacheTimeForApiCall(request));
					}

					if (!successful && userResponse != null) {
						int statusCode = userResponse.code();

						switch (statusCode) {
							case 402:
								rxEventBus.post(new NotEnoughCreditsEvent());
								break;
							default:
								// peekBody reads a copy, so the caller's body is left unread for
								// its own handling.
								ResponseBody errorBody = userResponse.body() != null ? userResponse.peekBody(Long.MAX_VALUE) : null;
								if (errorBody != null) {
									rxEventBus.post(ErrorUtils.responseBodyToObject(errorBody, ErrorResponse.class));
								}
						}
					}

					// A null response becomes a synthetic 700 response, so callers get a Response
					// instead of null.
					return userResponse != null ? userResponse : getIOExceptionResponse(request, "response is null");
				} catch (final IOException e) {
					// Posted before rethrowing so event-bus listeners hear of it, while the caller
					// still sees the exception.
					rxEventBus.post(new ErrorEvent(e));
					throw e;
				}
			})

			.build();

		// Gson here uses the date format yyyy-MM-dd'T'HH:mm:ss and its own deserializer for
		// RealmList<RealmString>; awsBuilder repeats the same setup.
		builder = new Retrofit.Builder()
			.client(okClient)
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
				.addSerializationExclusionStrategy(new GsonSerializeExclusion())
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
				}.getType(), new RealmStringDeserializer())
				.create()));

		awsClient = new OkHttpClient.Builder()
			.addNetworkInterceptor(new StethoInterceptor())
			.retryOnConnectionFailure(true)
			.writeTimeout(15, TimeUnit.MINUTES) // write timeout
			.addInterceptor(chain -> {
				Request originalRequest = chain.request();
				String url = originalRequest.url().toString();

				// %3F is replaced before %25 is decoded, so a double-escaped %253F ends as %3F,
				// not ?; in the reverse order it would become a query separator.
				url = url.replace("%3F", "?");
				url = url.replace("%25", "%");

				Request request = originalRequest.newBuilder().url(url).build();

				return chain.proceed(request);
			})
			.addInterceptor(chain -> chain.proceed(chain.request())).build();

		awsBuilder = new Retrofit.Builder()
			.client(awsClient)
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
				.addSerializationExclusionStrategy(new GsonSerializeExclusion())
				.setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
				}.getType(), new RealmStringDeserializer())
				.create()));

		//endregion

		this.preferencesUtil = mPreferencesUtil;
		this.preferenceHelper = new PreferenceHelper(mPreferencesUtil);
		this.rxEventBus = rxEventBus;
		this.serialUtil = serialUtil;

		String baseUrl = preferencesUtil.load("db_url", "https://test.planmanager.example/api/v3/");
		// Retrofit rejects a base URL whose path does not end in a slash.
		BASE_URL = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
	}

	private boolean shouldLogResponse(Request request) {
		final String method = request.method().toUpperCase(Locale.ROOT);

		// Only PUTs to activity URLs are logged; upper-casing the method makes the check ignore
		// case.
		return method.equals("PUT") && request.url().toString().contains("/activities/");
	}

	private void log(Request request, Response response) {
		if (!shouldLogResponse(request)) return;

		String message;

		// A null response is logged as a failure with the text null.
		if (response != null && response.isSuccessful()) {
			message = CollectionUtils.join("\n"
				, "Successfully sent answers (id: " + Storage.INSTANCE.getCorrelationId() + ")"
				, "url: " + request.url()
				, "response: " + new Gson().toJson(new ResponseWrapper(response))
			);
		} else {
			message = CollectionUtils.join("\n"
				, "Failed to send answers (id: " + Storage.INSTANCE.getCorrelationId() + ")"
				, "url: " + request.url()
				, "response: " + (response == null ? "null" : new Gson().toJson(new ResponseWrapper(response)))
			);
		}

		Storage.INSTANCE.addSendAnswerLogs(new CreateLogRequest(
			preferencesUtil.load("db_url", "[default]https://test.planmanager.example/api/v3/"),
			getRequestBody(request),
			message,
			null,
			SerialUtil.getUuid()
		));
	}

	private String getRequestBody(Request request) {
		if (request != null && request.body() != null) {
			try {
				// Writing the body into an in-memory buffer reads it as UTF-8 text; the string
				// null is returned when there is no body or the write fails.
				final Request copy = request.newBuilder().build();
				final Buffer buffer = new Buffer();
				copy.body().writeTo(buffer);

				return buffer.readUtf8();
			} catch (final IOException e) {
				return "null";
			}
		}

		return "null";
	}

	/**
	 * Each call builds a new Retrofit on BASE_URL, so services made after a db_url change still
	 * use the old base, but the rewrite interceptor sends their requests to the current one.
	 */
	public <S> S createService(Class<S> serviceClass) {
		final Retrofit retrofitService = builder
			.baseUrl(BASE_URL)
			.build();

		return retrofitService.create(serviceClass);
	}

	/**
	 * 700 lies outside 200 to 299, so isSuccessful is false for this response.
	 */
	private static Response getIOExceptionResponse(Request request, String message) {
		return new Response.Builder()
			.protocol(Protocol.HTTP_1_1)
			.code(700) // custom code
			.message("I/O Exception: " + message)
			.body(ResponseBody.create(null, ""))
			.request(request)
			.build();
	}

	/**
	 * The AWS base URL is read from preferences on each call, unlike BASE_URL.
	 */
	public <S> S createAwsService(Class<S> serviceClass) {
		final Retrofit retrofitService = awsBuilder
			.baseUrl(this.preferenceHelper.getAwsBaseUrl())
			.build();

		return retrofitService.create(serviceClass);
	}
}
