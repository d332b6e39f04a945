// Stand-in for Fast Android Networking (not served here): the download calls that the app makes,
// done with OkHttp.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import java.io.File;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

public class AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, new File(dirPath, fileName));
    }

    public static class DownloadBuilder {
        private final String url;
        private final File file;
        private Object tag;

        DownloadBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored in this stub, unlike Fast Android Networking, which uses it to
         * order queued requests.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(new Request.Builder().url(url).tag(tag).build(), file);
        }
    }

    /** Saves the response body into the file, then answers on the main thread. */
    public static class DownloadRequest {
        private final Request request;
        private final File file;

        DownloadRequest(Request request, File file) {
            this.request = request;
            this.file = file;
        }

        public void startDownload(DownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response body = response) {
                        if (!body.isSuccessful()) {
                            throw new IOException("HTTP " + body.code());
                        }
                        try (okio.BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(body.body().source());
                        }
                        main.post(listener::onDownloadComplete);
                    } catch (IOException e) {
                        main.post(() -> listener.onError(new ANError(e)));
                    }
                }
            });
        }
    }
}
