/*
 * One StaffService is built lazily and rebuilt whenever Api.BASE_URL differs from the address it
 * was built for, with every callback posted to the main looper. httpRequest passes on a body only
 * when its error is "0"; a missing body, another error code or a transport failure goes to
 * onFailure instead. requestData hands out the unstarted Call for callers that run it themselves.
 * httpCityRequest passes on any parsed body without looking at an error field.
 */
package com.dorronor.shbstaff.utils;

import android.os.Handler;
import android.os.Looper;

import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.listener.HttpRequestCityCallback;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.CityResponse;
import com.dorronor.shbstaff.model.StaffResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Staff API calls: POST {Api.BASE_URL}api.php?API=name with the caller's JSON string as body and
 * the token header. Callbacks run on the main thread.
 */
public class HttpUtils {

    /**
     * Both methods hit the same endpoint and differ only in the type that Gson parses the reply
     * into.
     */
    interface StaffService {
        @POST("api.php")
        Call<StaffResponse> request(@Query("API") String api, @Header("token") String token, @Body RequestBody body);

        @POST("api.php")
        Call<CityResponse> requestCity(@Query("API") String api, @Header("token") String token, @Body RequestBody body);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static StaffService service;
    private static String serviceUrl;

    /**
     * Synchronized so that threads calling at the same time share one instance; the URL check lets
     * a changed BASE_URL take effect on the next call. Retrofit requires the base URL to end with
     * "/".
     */
    private static synchronized StaffService service() {
        if (service == null || !Api.BASE_URL.equals(serviceUrl)) {
            serviceUrl = Api.BASE_URL;
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(StaffService.class);
        }
        return service;
    }

    private static RequestBody body(String json) {
        // A null json sends an empty body.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    private static String token() {
        // A missing token goes out as an empty header.
        return Api.TOKEN == null ? "" : Api.TOKEN;
    }

    public static Call<StaffResponse> requestData(String api, String json) {
        return service().request(api, token(), body(json));
    }

    public static void httpRequest(String api, String json, final HttpRequestCallback callback) {
        requestData(api, json).enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                StaffResponse body = response.body();
                // An HTTP error or an empty reply has no body, so the HTTP status code and reason
                // are reported.
                if (body == null) {
                    callback.onFailure(response.code(), response.message());
                } else if ("0".equals(body.error)) {
                    callback.onSuccess(body);
                } else {
                    int code;
                    try {
                        // A null or non-numeric error becomes -1; "101" gives onFailure(101,
                        // message).
                        code = Integer.parseInt(body.error);
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    callback.onFailure(code, body.message);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // Network and parsing failures use code -1; String.valueOf turns a null message
                // into "null".
                callback.onFailure(-1, String.valueOf(t.getMessage()));
            }
        });
    }

    public static void httpCityRequest(String api, String json, final HttpRequestCityCallback callback) {
        service().requestCity(api, token(), body(json)).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                if (response.body() == null) {
                    callback.onFailure(response.code(), response.message());
                } else {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                callback.onFailure(-1, String.valueOf(t.getMessage()));
            }
        });
    }
}
