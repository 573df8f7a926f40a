// Stand-in for coolerfall Android-HttpDownloadManager's Priority (com.coolerfall.download).
package com.coolerfall.download;

public enum Priority {
    LOW, NORMAL, HIGH
}
