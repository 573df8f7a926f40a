// Stand-in for coolerfall Android-HttpDownloadManager's DownloadManager
// (com.coolerfall.download): real HTTP GETs over OkHttp into the destination file, on a pool of
// threadPoolSize threads, with retries; the callbacks run on the main thread; cancel stops a
// download and deletes its partial file.
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {
    static final AtomicInteger ids = new AtomicInteger();
    final Context context;
    final OkHttpClient client;
    final ExecutorService pool;
    final Handler main = new Handler(Looper.getMainLooper());
    final Map<Integer, Call> calls = new ConcurrentHashMap<>();
    final Map<Integer, Boolean> cancelled = new ConcurrentHashMap<>();

    DownloadManager(Builder builder) {
        context = builder.context;
        client = builder.downloader != null ? builder.downloader.client : new OkHttpClient();
        pool = Executors.newFixedThreadPool(Math.max(1, builder.threadPoolSize));
    }

    public int add(final DownloadRequest request) {
        final int id = ids.incrementAndGet();
        cancelled.put(id, false);
        // Requests run in the order they were added on the fixed pool, and priority is never
        // looked at, while the real library orders its queue by priority.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        });
        return id;
    }

    public void cancel(int downloadId) {
        if (cancelled.containsKey(downloadId)) {
            cancelled.put(downloadId, true);
        }
        Call call = calls.remove(downloadId);
        if (call != null) {
            call.cancel();
        }
    }

    void download(int id, DownloadRequest request) {
        final DownloadCallback cb = request.downloadCallback;
        int status = 0;
        String message = "";
        for (int attempt = 0; attempt <= request.retryTime && !isCancelled(id); attempt++) {
            if (attempt > 0) {
                post(new Runnable() { public void run() { cb.onRetry(id); } });
                SystemClock.sleep(request.retryIntervalMillis);
            }
            Call call = client.newCall(new Request.Builder().url(request.url).build());
            calls.put(id, call);
            File dest = new File(request.destinationFilePath);
            File temp = new File(dest.getPath() + ".tmp");
            try (Response response = call.execute()) {
                status = response.code();
                if (!response.isSuccessful()) {
                    message = "HTTP " + status + " " + response.message();
                    continue;
                }
                final long total = response.body().contentLength();
                post(new Runnable() { public void run() { cb.onStart(id, total); } });
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                long written = 0;
                long lastReport = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[16384];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        written += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= request.progressIntervalMillis) {
                            lastReport = now;
                            final long soFar = written;
                            post(new Runnable() { public void run() { cb.onProgress(id, soFar, total); } });
                        }
                    }
                }
                final long done = written;
                if (!temp.renameTo(dest)) {
                    throw new IOException("cannot rename " + temp + " to " + dest);
                }
                calls.remove(id);
                cancelled.remove(id);
                post(new Runnable() {
                    public void run() {
                        cb.onProgress(id, done, total > 0 ? total : done);
                        cb.onSuccess(id, dest.getAbsolutePath());
                    }
                });
                return;
            } catch (IOException e) {
                temp.delete();
                message = String.valueOf(e.getMessage());
            }
        }
        calls.remove(id);
        if (cancelled.remove(id) == Boolean.TRUE) {
            return;
        }
        final int code = status;
        final String error = message;
        post(new Runnable() { public void run() { cb.onFailure(id, code, error); } });
    }

    boolean isCancelled(int id) {
        return cancelled.get(id) == Boolean.TRUE;
    }

    void post(Runnable r) {
        main.post(r);
    }

    public static final class Builder {
        Context context;
        OkHttpDownloader downloader;
        int threadPoolSize = 3;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
