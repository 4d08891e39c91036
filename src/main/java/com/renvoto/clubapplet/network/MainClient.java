/*
 * Sends GET and JSON POST requests to paths under Config.SERVER_ADDRESS over one shared OkHttp
 * client. Each reply is parsed into an HttpResult whose data type comes from the callback's
 * declared type argument. Both request methods build a Request and pass it to send. send calls
 * onLoading at once and queues the call, and success or error is then posted to the main looper.
 */
package com.renvoto.clubapplet.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvoto.clubapplet.utils.Config;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 访问俱乐部接口: Config.SERVER_ADDRESS + url, JSON收发, 回调在主线程
 */
public class MainClient<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not used; the client, media type and Gson are static and shared by every
     * instance.
     */
    public MainClient(Context context) {
    }

    public void getByAsyn(String url, Map<String, String> params, ObjectCallBack<T> callBack) {
        // HttpUrl.get throws for a malformed address before onLoading runs, so that error reaches
        // the caller rather than the callback.
        HttpUrl.Builder builder = HttpUrl.get(Config.SERVER_ADDRESS + url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), callBack);
    }

    public void postByAsyn(String url, Object body, ObjectCallBack<T> callBack) {
        // Gson writes a null body as the JSON text null.
        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(body));
        send(new Request.Builder().url(Config.SERVER_ADDRESS + url).post(requestBody).build(), callBack);
    }

    private void send(Request request, final ObjectCallBack<T> callBack) {
        // Runs synchronously on the caller's thread before the request is queued; only success and
        // error are posted to the main thread.
        callBack.onLoading();
        final Type type = TypeToken.getParameterized(HttpResult.class, dataType(callBack)).getType();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an error such as HTTP 500 through the catch below,
                    // as does a JSON parse failure. An empty body makes Gson return null, which
                    // goes to onSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final HttpResult<T> result = gson.fromJson(response.body().string(), type);
                    handler.post(() -> callBack.onSuccess(result));
                } catch (Exception e) {
                    handler.post(() -> callBack.onError(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    // 回调声明的类型参数, 即data的类型
    private static Type dataType(ObjectCallBack<?> callBack) {
        // Only interfaces declared by the callback's own class are inspected. An anonymous new
        // ObjectCallBack<User>() yields User, so the reply parses as HttpResult<User>. A class
        // that inherits ObjectCallBack from a superclass falls through to Object, and Gson then
        // builds data from maps, lists, strings and doubles.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ObjectCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
