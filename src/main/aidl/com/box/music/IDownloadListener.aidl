package com.box.music;

interface IDownloadListener {
    void onDownloadError(String key);
    void onDownloadComplete(String key);
    void onDownloadProgress(String key, int progress, String sizeAll);
}
