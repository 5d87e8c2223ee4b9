/* Stand-in for com.androidnetworking.common.ANRequest (Fast Android Networking, library not
   served): one HTTP request built by MultiPartBuilder (multipart POST whose reply is read as a JSON
   object) or DownloadBuilder (GET saved to a file). The call goes through OkHttp's enqueue, so it
   runs on a background thread; every listener is called on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ANRequest {

    private static Handler mainHandler;

    private final String url;
    /**
     * The tag only goes onto the OkHttp request. This stub has no way to cancel by it, unlike the
     * library, where AndroidNetworking.cancel(tag) drops requests with that tag.
     */
    private final Object tag;
    // kept with the request; OkHttp's dispatcher runs calls in arrival order
    private final Priority priority;
    private final List<String[]> headers;
    // multipart upload
    private final List<String[]> parameters;
    private final List<Object[]> files;
    // download
    private final String dirPath;
    private final String fileName;

    private UploadProgressListener uploadProgressListener;
    private DownloadProgressListener downloadProgressListener;

    private ANRequest(String url, Object tag, Priority priority, List<String[]> headers,
                      List<String[]> parameters, List<Object[]> files,
                      String dirPath, String fileName) {
        this.url = url;
        this.tag = tag;
        this.priority = priority;
        this.headers = headers;
        this.parameters = parameters;
        this.files = files;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public ANRequest setUploadProgressListener(UploadProgressListener listener) {
        this.uploadProgressListener = listener;
        return this;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    /** Sends the multipart request; a 2xx reply whose body is a JSON object goes to onResponse. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Request request;
        try {
            request = buildUploadRequest();
        } catch (RuntimeException e) {
            // bad url and the like: reported like any other failure, never thrown at the caller
            postError(listener, new ANError(ANError.CONNECTION_ERROR, 0, null, null, e));
            return;
        }
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, new ANError(ANError.CONNECTION_ERROR, 0, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : "";
                } catch (IOException e) {
                    postError(listener, new ANError(ANError.CONNECTION_ERROR, response.code(), null, response, e));
                    return;
                }
                if (!response.isSuccessful()) {
                    postError(listener, new ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code(), body, response, null));
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    postError(listener, new ANError(ANError.PARSE_ERROR, response.code(), body, response, e));
                    return;
                }
                runOnMain(() -> {
                    if (listener != null) listener.onResponse(json);
                });
            }
        });
    }

    /** Fetches the url and writes it to dirPath/fileName (folders made as needed). */
    public void startDownload(final DownloadListener listener) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            for (String[] h : headers) builder.addHeader(h[0], h[1]);
            request = builder.build();
        } catch (RuntimeException e) {
            postDownloadError(listener, new ANError(ANError.CONNECTION_ERROR, 0, null, null, e));
            return;
        }
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postDownloadError(listener, new ANError(ANError.CONNECTION_ERROR, 0, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        String text = body != null ? body.string() : null;
                        postDownloadError(listener, new ANError(ANError.RESPONSE_FROM_SERVER_ERROR, response.code(), text, response, null));
                        return;
                    }
                    File dir = new File(dirPath);
                    if (!dir.exists()) dir.mkdirs();
                    File out = new File(dir, fileName);
                    long total = body.contentLength();
                    ProgressPoster progress = new ProgressPoster(total) {
                        @Override
                        void deliver(long done, long all) {
                            if (downloadProgressListener != null) downloadProgressListener.onProgress(done, all);
                        }
                    };
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            os.write(buf, 0, n);
                            progress.add(n);
                        }
                        os.flush();
                    } catch (IOException e) {
                        out.delete();
                        throw e;
                    }
                    progress.finish();
                    runOnMain(() -> {
                        if (listener != null) listener.onDownloadComplete();
                    });
                } catch (IOException e) {
                    postDownloadError(listener, new ANError(ANError.CONNECTION_ERROR, response.code(), null, response, e));
                }
            }
        });
    }

    private Request buildUploadRequest() {
        RequestBody body;
        if (parameters.isEmpty() && files.isEmpty()) {
            // OkHttp refuses a multipart body without parts
            body = RequestBody.create(null, new byte[0]);
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : parameters) {
                multipart.addFormDataPart(p[0], p[1]);
            }
            for (Object[] f : files) {
                File file = (File) f[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart((String) f[0], file.getName(), RequestBody.create(mediaType, file));
            }
            body = multipart.build();
        }
        if (uploadProgressListener != null) {
            body = new CountingBody(body);
        }
        Request.Builder builder = new Request.Builder().url(url).post(body).tag(tag);
        for (String[] h : headers) builder.addHeader(h[0], h[1]);
        return builder.build();
    }

    private void postError(final JSONObjectRequestListener listener, final ANError error) {
        runOnMain(() -> {
            if (listener != null) listener.onError(error);
        });
    }

    private void postDownloadError(final DownloadListener listener, final ANError error) {
        runOnMain(() -> {
            if (listener != null) listener.onError(error);
        });
    }

    private static synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    /** Adds up bytes on the worker thread and posts progress about every 1% (and at the end). */
    private abstract static class ProgressPoster {
        private final long total;
        private final long step;
        private long done;
        private long lastPosted = -1;

        ProgressPoster(long total) {
            this.total = total;
            this.step = Math.max(total / 100, 16 * 1024);
        }

        void add(long bytes) {
            done += bytes;
            if (done - lastPosted >= step || (total > 0 && done >= total)) post();
        }

        void finish() {
            if (done != lastPosted) post();
        }

        private void post() {
            lastPosted = done;
            final long d = done;
            runOnMain(() -> deliver(d, total));
        }

        abstract void deliver(long done, long total);
    }

    /** Wraps the upload body and reports how much of it OkHttp has written to the socket. */
    private class CountingBody extends RequestBody {
        private final RequestBody inner;

        CountingBody(RequestBody inner) {
            this.inner = inner;
        }

        @Override
        public MediaType contentType() {
            return inner.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return inner.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final ProgressPoster progress = new ProgressPoster(contentLength()) {
                @Override
                void deliver(long done, long all) {
                    if (uploadProgressListener != null) uploadProgressListener.onProgress(done, all);
                }
            };
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    progress.add(byteCount);
                }
            });
            inner.writeTo(counting);
            counting.flush();
            progress.finish();
        }
    }

    /** Builder for AndroidNetworking.upload(url): a multipart/form-data POST. */
    public static class MultiPartBuilder {
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;
        private final List<String[]> headers = new ArrayList<>();
        private final List<String[]> parameters = new ArrayList<>();
        private final List<Object[]> files = new ArrayList<>();

        public MultiPartBuilder(String url) {
            this.url = url;
        }

        public MultiPartBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public MultiPartBuilder addHeaders(Map<String, String> headerMap) {
            if (headerMap != null) {
                for (Map.Entry<String, String> e : headerMap.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        headers.add(new String[]{e.getKey(), e.getValue()});
                    }
                }
            }
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (key != null && value != null) parameters.add(new String[]{key, value});
            return this;
        }

        /**
         * Sends every non-null field of a request model as its own text part, named as Gson names
         * it (so @SerializedName applies). Nested objects and lists go as their JSON text.
         */
        public MultiPartBuilder addMultipartParameter(Object model) {
            if (model == null) return this;
            JsonElement tree = new Gson().toJsonTree(model);
            if (tree.isJsonObject()) {
                JsonObject object = tree.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v == null || v.isJsonNull()) continue;
                    parameters.add(new String[]{e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString()});
                }
            }
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            if (key != null && file != null) files.add(new Object[]{key, file});
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, tag, priority, new ArrayList<>(headers), new ArrayList<>(parameters),
                    new ArrayList<>(files), null, null);
        }
    }

    /** Builder for AndroidNetworking.download(url, dirPath, fileName). */
    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The library's DownloadBuilder also takes headers; this stub has no way to add them, so
         * startDownload never sends any.
         */
        public ANRequest build() {
            return new ANRequest(url, tag, priority, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    dirPath, fileName);
        }
    }
}
