/*
 * View contract that receives a list of SingerBean items to display.
 */
package app.contract;

import app.mvp.base.MvpView;

import com.box.music.bean.SingerBean;

import java.util.List;

public interface SingerListView extends MvpView {
    void showSingerList(List<SingerBean> list);
}
