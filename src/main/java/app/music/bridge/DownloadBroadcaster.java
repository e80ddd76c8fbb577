/*
 * Relays download progress, completion and failure reports to the remote IDownloadListener
 * callbacks registered with a DService. Each callback walks the service's listener list between
 * beginBroadcast and finishBroadcast and calls the matching listener method. Completion and error
 * first drop the task from the service's task map, keyed by the same task key the report carries.
 * The wrapped DService is the only state, and its task map and listener list are reached through
 * static accessors.
 */
package app.music.bridge;

import android.os.RemoteException;

import com.box.music.IDownloadListener;
import com.box.music.service.DService;

public class DownloadBroadcaster implements DownloadProgressListener.DownloadCallback {
    public final DService service;

    public DownloadBroadcaster(DService service){
        this.service = service;
    }

    @Override
    public void onProgress(String taskKey, int progress, String sizeAll) {
        // beginBroadcast takes a snapshot of the registered listeners and returns how many it
        // holds; getBroadcastItem then reads from that snapshot by index.
        int N = DService.getListenerList(service).beginBroadcast();
        if(N == 0) return;
        // A RemoteException from one listener, such as a dead one, is caught for that listener
        // alone, so the listeners after it still get this update.
        try {
            for (int i = 0; i < N; i++) {
                IDownloadListener listener = DService.getListenerList(service).getBroadcastItem(i);
                try {
                    listener.onDownloadProgress(taskKey, progress, sizeAll) ;
                } catch (RemoteException e){
                    e.printStackTrace();
                }
            }
        } finally {
            DService.getListenerList(service).finishBroadcast();
        }
    }

    @Override
    public void onComplete(String taskKey) {
        if (DService.getTaskMap(service).containsKey(taskKey)) {
           // 下载完成后，需要自己去除下载任务
            DService.getTaskMap(service).remove(taskKey);
        }
        // The task leaves the map before any listener hears of the completion.
        int N = DService.getListenerList(service).beginBroadcast();
        if(N == 0) return;
        try {
            for (int i = 0; i < N; i++) {
                IDownloadListener listener = DService.getListenerList(service).getBroadcastItem(i);
                try {
                    listener.onDownloadComplete(taskKey) ;
                } catch (RemoteException e){
                    e.printStackTrace();
                }
            }
        } finally {
            DService.getListenerList(service).finishBroadcast();
        }
    }

    @Override
    public void onError(String taskKey) {
        // As in onComplete, the ended task leaves the map, so one tap restarts it.
        DService.getTaskMap(service).remove(taskKey);
        int N = DService.getListenerList(service).beginBroadcast();
        if(N == 0) return;
        // Unlike the progress and completion paths, the task is removed here without first
        // checking that the key is present.
        try {
            for (int i = 0; i < N; i++) {
                IDownloadListener listener = DService.getListenerList(service).getBroadcastItem(i);
                try {
                    listener.onDownloadError(taskKey) ;
                } catch (RemoteException e){
                    e.printStackTrace();
                }
            }
        } finally {
            DService.getListenerList(service).finishBroadcast();
        }
    }
}
