// Stand-in for coolerfall Android-HttpDownloadManager's DownloadRequest
// (com.coolerfall.download): what to fetch, where to write it, retries and callbacks.
package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

public final class DownloadRequest {
    final String url;
    final String destinationFilePath;
    final int retryTime;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final Priority priority;
    /**
     * Stored but never read by DownloadManager in this stub; the real library checks the allowed
     * network types before downloading.
     */
    final int allowedNetworkTypes;
    final DownloadCallback downloadCallback;

    DownloadRequest(Builder builder) {
        url = builder.url;
        destinationFilePath = builder.destinationFilePath;
        retryTime = builder.retryTime;
        retryIntervalMillis = builder.retryIntervalMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.priority;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        downloadCallback = builder.downloadCallback != null ? builder.downloadCallback : new DownloadCallback();
    }

    public static class Builder {
        String url;
        String destinationFilePath;
        int retryTime = 1;
        long retryIntervalMillis = 3000;
        long progressIntervalMillis = 100;
        Priority priority = Priority.NORMAL;
        int allowedNetworkTypes;
        DownloadCallback downloadCallback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder retryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            this.retryIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            this.progressIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder allowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        public Builder destinationFilePath(String path) {
            this.destinationFilePath = path;
            return this;
        }

        public Builder downloadCallback(DownloadCallback callback) {
            this.downloadCallback = callback;
            return this;
        }

        public DownloadRequest build() {
            if (url == null || destinationFilePath == null) {
                throw new IllegalArgumentException("url and destination file path are needed");
            }
            return new DownloadRequest(this);
        }
    }
}
