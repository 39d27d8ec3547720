/*
 * Builds Retrofit instances, each on a fresh OkHttpClient, with RxJava call adapters so service
 * methods return Observables and with Gson as the default body converter. Clients built with a
 * token share the session id stored on MyApp: SessionInterceptor sends it as a cookie and replaces
 * it with any new id a response carries. Clients built without a token skip that step entirely.
 */
package com.tornefen.aj.http;

import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.util.SessionCookies;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + okhttp
 */
public class RetrofitClient {

	public static String REQUEST_JSON = "application/json; charset=utf-8";

	public static Retrofit createClient() {
		return createClient(GsonConverterFactory.create());
	}


	public static Retrofit createClient(Converter.Factory factory) {
		return createClient(factory, true);
	}


	private static Retrofit createClient(Converter.Factory factory,
										 boolean isTokenRequired) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Application interceptors run in the order they are added. The session cookie is set
		// first (where a token is required), then the JSON Content-Type, and responses return
		// through the session step last.
		if (isTokenRequired) {
			builder.addInterceptor(new SessionInterceptor());
		}
		builder.addInterceptor(new JsonInterceptor());

		OkHttpClient client = builder.build();
		return new Retrofit.Builder() //
				.baseUrl(System.getProperty("aj.api.url", "https://app.example")) //
				.addConverterFactory(factory)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.client(client) //
				.build();
	}


	public static Retrofit createClientWithoutToken() {
		return createClientWithoutToken(GsonConverterFactory.create());
	}


	public static Retrofit createClientWithoutToken(Converter.Factory factory) {
		return createClient(factory, false);
	}

	private static class SessionInterceptor implements Interceptor {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request original = chain.request();
			Response response;
			// A Cookie header is sent only once a session id exists, so requests made before any
			// id is known go out without one.
			if (MyApp.getInstance().sessionId != null) {
				Request request = original.newBuilder().addHeader("Cookie", SessionCookies.getSessionCookie()).build();
				response = chain.proceed(request);
			}else{
				response = chain.proceed(original);
			}
			// 更新cookie
			String token = SessionCookies.parseSessionId(response.headers());
			if (token != null) {
				MyApp.getInstance().sessionId = token;
			}
			return response;
		}
	}

	private static class JsonInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request originalRequest = chain.request();
			// Added to every request through this client, including GET requests that carry no
			// body.
			Request request = originalRequest.newBuilder().addHeader("Content-Type", "application/json;charset=UTF-8").build();
			return chain.proceed(request);
		}

	}
}
