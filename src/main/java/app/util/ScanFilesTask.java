/*
 * Background job that DiskCacheStore's constructor starts to seed the store's timestamp map and
 * its byte and file totals from the files already in its directory.
 */
package app.util;

import app.util.DiskCache.DiskCacheStore;

import java.io.File;

public class ScanFilesTask implements Runnable {

        public final DiskCacheStore store;

        public ScanFilesTask(DiskCacheStore diskCacheStore) {
            this.store = diskCacheStore;
        }

        // Counts the files already in the cache directory and records their timestamps.
        @Override
        public void run() {
            File[] files = this.store.directory.listFiles();
            // listFiles returns null when the directory cannot be read, and the totals then stay
            // at zero.
            if (files != null) {
                int totalSize = 0;
                int fileCount = 0;
                for (File file : files) {
                    totalSize = (int) (((long) totalSize) + this.store.fileSize(file));
                    fileCount++;
                    this.store.fileTimes.put(file, Long.valueOf(file.lastModified()));
                }
                // The totals are replaced, not added to.
                this.store.totalSize.set(totalSize);
                this.store.fileCount.set(fileCount);
            }
        }
    }
