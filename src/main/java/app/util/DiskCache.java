/*
 * Keeps a size- and count-limited cache of files in one directory, one file per key named from the
 * key's hash code, evicting the files with the oldest stored timestamps first. getInstance shares
 * one DiskCache per directory and process id; the outer class writes raw bytes or serialized
 * objects, and the inner DiskCacheStore keeps the bookkeeping: a map from file to last-use time
 * plus running totals of bytes and files. Construction starts a ScanFilesTask thread that fills
 * the map and totals from files already on disk, so existing files count toward the limits only
 * after that thread has run. Every write ends in trackFile, which evicts until the new file fits
 * and then records it.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    /**
     * Keyed by the cache directory's absolute path followed by the process key, e.g. a path then
     * "_1234".
     */
    public static Map<String, DiskCache> instances;
    public DiskCacheStore diskStore;

    public class DiskCacheStore {
        /**
         * Byte limit enforced by trackFile; getInstance passes 50000000.
         */
        public final long maxSize;
        /**
         * File-count limit; getInstance passes Integer.MAX_VALUE, so for that instance only the
         * byte limit leads to evictions.
         */
        public final int maxCount;
        public File directory;
        /**
         * Last-use time per file and the source of eviction order; wrapped with
         * Collections.synchronizedMap because ScanFilesTask writes it on its own thread while
         * callers use it.
         */
        public final Map<File, Long> fileTimes;
        public final AtomicLong totalSize;
        public final AtomicInteger fileCount;

        public DiskCacheStore(File directory, long maxSize, int maxCount) {
            this.fileTimes = Collections.synchronizedMap(new HashMap());
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            new Thread(new ScanFilesTask(this)).start();
        }

        // Evicts the oldest files until the new file fits the count and size limits, then records it.
        public void trackFile(File file) {
            int curFileCount = this.fileCount.get();
            // Example: with maxCount 3 and three tracked files, 3+1 > 3, so the oldest is evicted
            // and the count drops to 2 before the new file is counted.
            while (curFileCount + 1 > this.maxCount) {
                this.totalSize.addAndGet(-evictOldest());
                curFileCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);
            // The size is read after the file was written, so it is the number of bytes actually
            // on disk.
            long fileSize = file.length();
            long curTotalSize = this.totalSize.get();
            // Stops when nothing is left to evict, as with one file larger than the limit.
            while (curTotalSize + fileSize > this.maxSize && !this.fileTimes.isEmpty()) {
                curTotalSize = this.totalSize.addAndGet(-evictOldest());
            }
            this.totalSize.addAndGet(fileSize);
            // The same timestamp goes on the file and into the map, so a later scan, which reads
            // lastModified, sees the same order.
            Long curTimestamp = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(curTimestamp.longValue());
            this.fileTimes.put(file, curTimestamp);
        }

        public final File fileFor(String key) {
            // The file name is the decimal hash code of the key, so keys with equal
            // String.hashCode values share one file.
            return new File(this.directory, "" + key.hashCode());
        }

        /**
         * Marks a key as just used, on disk and in the map, so eviction picks it last; it does not
         * check that the file exists.
         */
        public final File touchFile(String key) {
            File file = fileFor(key);
            Long curTimestamp = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(curTimestamp.longValue());
            this.fileTimes.put(file, curTimestamp);
            return file;
        }

        // Deletes the least recently used file and returns the number of bytes it held.
        public final long evictOldest() {
            if (this.fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
            File oldest = null;
            Long oldestAge = null;
            // Iterating the entry set of a synchronizedMap requires holding the map's own lock.
            synchronized (this.fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestAge = entry.getValue();
                    } else {
                        Long entryAge = entry.getValue();
                        if (entryAge.longValue() < oldestAge.longValue()) {
                            oldest = entry.getKey();
                            oldestAge = entryAge;
                        }
                    }
                }
            }
            // The length is read before deleting, since a deleted file reports a length of 0.
            long bytesDeleted = oldest.length();
            if (oldest.delete()) {
                this.fileTimes.remove(oldest);
            }
            return bytesDeleted;
        }

        public final long fileSize(File file) {
            return file.length();
        }
    }

    static {
        instances = new HashMap();
    }

    public DiskCache(File directory, long maxSize, int maxCount) {
        // Any one of the three checks succeeding is enough; if none does, an unchecked exception
        // stops construction.
        if (!(directory.exists() || directory.mkdir() || directory.mkdirs())) {
            throw new RuntimeException("can't make dirs in " + directory.getAbsolutePath());
        }
        this.diskStore = new DiskCacheStore(directory, maxSize, maxCount);
    }

    public static DiskCache getInstance(Context context) {
        File dir = new File(context.getCacheDir(), "lrcCache");
        // The process key gives each process its own DiskCache object, even over the same
        // directory.
        DiskCache diskCache = instances.get(dir.getAbsoluteFile() + getProcessKey());
        if (diskCache == null) {
            diskCache = new DiskCache(dir, 50000000L, Integer.MAX_VALUE);
            instances.put(dir.getAbsolutePath() + getProcessKey(), diskCache);
        }
        return diskCache;
    }

    public static String getProcessKey() {
        return "_" + android.os.Process.myPid();
    }

    public void putBytes(String key, byte[] data) {
        File file = this.diskStore.fileFor(key);
        // A file already stored under this key is overwritten, so it leaves the totals first.
        if (this.diskStore.fileTimes.remove(file) != null) {
            this.diskStore.totalSize.addAndGet(-file.length());
            this.diskStore.fileCount.addAndGet(-1);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Called in finally, so the file is counted and stamped even when the write threw part
            // way.
            this.diskStore.trackFile(file);
        }
    }

    /**
     * Serializes into an in-memory buffer and stores the resulting bytes through putBytes under
     * the same key; a serialization error is printed and nothing is stored.
     */
    public void putObject(String key, Serializable data) {
        ObjectOutputStream objOut = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(bos);
            objOut.writeObject(data);
            putBytes(key, bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                objOut.close();
            } catch (IOException e) {
                // closing errors are ignored
            }
        }
    }
}
