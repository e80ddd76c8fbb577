/*
 * View contract that receives a list of LeaderEntity items to display.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.LeaderEntity;

import java.util.List;

public interface LeaderListView extends MvpView {
    void showLeaders(List<LeaderEntity> entities);
}
