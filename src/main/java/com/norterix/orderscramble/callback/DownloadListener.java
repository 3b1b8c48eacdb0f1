/*
 * Callback contract for download progress, failure, and the local path of the saved file.
 */
package com.norterix.orderscramble.callback;

public interface DownloadListener {
    void onProgress(long currentBytesCount, long totalBytesCount,boolean completeDownload);
    void onError();
    void onComplete(final String localPath);
}
