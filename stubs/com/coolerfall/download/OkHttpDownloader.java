// Stand-in for coolerfall Android-HttpDownloadManager's OkHttpDownloader
// (com.coolerfall.download): the OkHttp client that DownloadManager.java fetches with.
package com.coolerfall.download;

import okhttp3.OkHttpClient;

public final class OkHttpDownloader {
    final OkHttpClient client;

    private OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpDownloader create(OkHttpClient client) {
        return new OkHttpDownloader(client);
    }
}
