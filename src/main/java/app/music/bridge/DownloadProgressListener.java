/*
 * Adapts OkDownload's speed-aware listener to the three-method DownloadCallback, naming every task
 * by its file name. infoReady records the task's total length in totalLengths and sends a first
 * progress report. progress later divides the running byte offset by that stored length to get a
 * percentage and a size label. taskEnd turns a COMPLETED end into onComplete and an ERROR end into
 * onError; the connection and block callbacks are empty.
 */
package app.music.bridge;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载进度监听，把 OkDownload 的回调转发给 DownloadCallback
 */
public class DownloadProgressListener extends DownloadListener4WithSpeed {
    /**
     * The receiver of the forwarded reports; each reporting method copies it to a local and skips
     * reporting when it is null.
     */
    public DownloadCallback callback;
    // 以文件名为键保存任务的总长度
    public Map<String, Long> totalLengths = new HashMap<>();

    public DownloadProgressListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void taskStart(DownloadTask task) {

    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // progress looks up this entry, so infoReady must run for a file name before progress
        // reports for it.
        totalLengths.put(task.getFilename(), info.getTotalLength());
        DownloadProgressListener.DownloadCallback callback = this.callback;
        if (callback != null) {
            // The float division gives a whole percentage for a resumed download: 2,500,000 of
            // 10,000,000 bytes yields 25, and a fresh task starts at 0.
            int progress = (int) ((float) info.getTotalOffset() / info.getTotalLength() * 100);
            // The label here always starts at 0K, even for a resumed download; the total uses SI
            // units because the second argument is true.
            String sizeAll = "0K/" + Util.humanReadableBytes(info.getTotalLength(), true);
            // Keyed by the file name, as progress and end reports are.
            callback.onProgress(task.getFilename(), progress, sizeAll);
        }
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {

    }

    /**
     * 实时的下载进度
     *
     * @param task          下载任务
     * @param currentOffset 已下载的字节数
     * @param taskSpeed     实时的下载速度参数
     */
    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        DownloadCallback callback = this.callback;
        if (callback != null) {
            // Same percentage as in infoReady, now from the live offset: 7,500,000 of 10,000,000
            // bytes gives 75.
            int progress = (int) ((float) currentOffset / totalLengths.get(task.getFilename()) * 100);
            // The label reads "downloaded/total", with both sides in SI units.
            String sizeAll = Util.humanReadableBytes(currentOffset, true) + "/" + Util.humanReadableBytes(totalLengths.get(task.getFilename()), true);
            callback.onProgress(task.getFilename(), progress, sizeAll);
        }
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        DownloadCallback callback = this.callback;
        if (callback != null) {
            // Only COMPLETED and ERROR are forwarded; any other end cause, such as a cancel,
            // reaches no callback.
            if (cause ==  EndCause.COMPLETED) {
                // An exception thrown by onComplete is caught and dropped here, so it never
                // reaches OkDownload; onError has no such guard.
                try {
                    callback.onComplete(task.getFilename());
                } catch (Exception e) {

                }
            } else if (cause == EndCause.ERROR) {
                callback.onError(task.getFilename());
            }
        }
    }

    /**
     * 下载进度的接口
     */
    public interface DownloadCallback {
        /**
         * The first argument is the file name.
         */
        void onProgress(String fileName, int progress, String sizeAll);

        /**
         * Called from taskEnd with the file name when the task ends as COMPLETED.
         */
        void onComplete(String fileName);

        /**
         * Called from taskEnd with the file name when the task ends as ERROR.
         */
        void onError(String fileName);
    }
}
