/*
 * Binder-side implementation of the download AIDL interface that hands each remote call to static
 * helpers on the DService it wraps. Task changes go to DService's add, remove, start and cancel
 * helpers. Listener registration and the active-task check work directly on the service's listener
 * list and task map, the same structures that DownloadBroadcaster reads.
 */
package app.music.bridge;

import android.os.RemoteException;

import com.box.music.IDownloadAidlInterface;
import com.box.music.IDownloadListener;
import com.box.music.bean.greendao.MusicEntity;
import com.box.music.service.DService;

import java.util.List;

/**
 * 下载服务的 AIDL 实现
 * 把远程调用转发给 DService
 */
public class DownloadServiceStub extends IDownloadAidlInterface.Stub {

    public final DService service;

    public DownloadServiceStub(DService service){
        this.service = service;
    }

    @Override
    public void addTasks(List<MusicEntity> musics) throws RemoteException {
        DService.addTasks(service, musics);
    }

    @Override
    public void removeTask(MusicEntity key) throws RemoteException {
        DService.removeTask(service, key);
    }

    @Override
    public boolean isTaskActive(MusicEntity musicEntity) throws RemoteException {
        // A task counts as active while the task map holds a key equal to the entity's id.
        return DService.getTaskMap(service).containsKey(musicEntity.getId());
    }

    @Override
    public List<MusicEntity> getTasks() throws RemoteException {
        return null;
    }

    @Override
    public void cancelAll() throws RemoteException {

        DService.cancelAll(service);
    }

    @Override
    public void addTask(MusicEntity task) throws RemoteException {
        DService.addTask(service, task);
    }

    @Override
    public void pauseTask(MusicEntity key) throws RemoteException {
        // Pausing uses the same removeTask call as removing a task.
        DService.removeTask(service, key);
    }

    /**
     * 添加下载进度回调
     *
     * @param listener 回调
     */
    @Override
    public void addListener(IDownloadListener listener) throws RemoteException {
        // Listeners added here receive the progress, completion and error broadcasts that are sent
        // over this list.
        DService.getListenerList(service).register(listener);
    }

    /**
     * 重新开启下载任务
     *
     * @param musicEntity 要下载的歌曲
     */
    @Override
    public void startTask(MusicEntity musicEntity) throws RemoteException {
        // Restarts go through DService.startTask, separate from the addTask path.
        DService.startTask(service, musicEntity);
    }

    @Override
    public void removeListener(IDownloadListener listener) throws RemoteException {
        DService.getListenerList(service).unregister(listener);
    }
}
