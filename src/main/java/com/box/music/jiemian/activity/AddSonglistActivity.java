/*
 * Creates a new local song list or renames an existing one, depending on whether a name extra was
 * passed. Pressing the top bar's right button reads the text field, writes through the greenDAO
 * SongListEntityDao, posts SonglistRefreshEvent and closes the screen. A text watcher built from
 * this activity is attached to the input in initViews.
 */
package com.box.music.jiemian.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.player.listener.AddSonglistTextWatcher;
import app.util.Prefs;

import com.box.music.base.BaseActivity;
import com.box.music.base.BaseApp;
import com.box.music.bean.eventbus.SonglistRefreshEvent;
import com.box.music.bean.greendao.DaoSession;
import com.box.music.bean.greendao.SongListEntity;
import com.box.music.bean.greendao.SongListEntityDao;
import com.music.player.free.jp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AddSonglistActivity extends BaseActivity {

    public TextView mTvNum;
    public EditText mEtView;

    public Long songListId;
    public String originalName;

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void initData() {
        // A missing id extra defaults to -1.
        songListId = getIntent().getLongExtra("INTENT_KEY", -1);
        originalName = getIntent().getStringExtra("INTENT_KEY2");
        // A non-empty name puts the screen in rename mode and pre-fills the field.
        if (!TextUtils.isEmpty(originalName)) {
            mEtView.setText(originalName);
            topBar.setMidTitleText(getString(R.string.edit_name));
        }
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initViews() {
        topBar.setBarRightClickListener(() -> {

            // Empty input is ignored and the screen stays open.
            if (TextUtils.isEmpty(mEtView.getText().toString())) {
                return;
            }

            DaoSession session = BaseApp.getInstance().getDaoSession();
            SongListEntityDao songListEntityDao = session.getSongListEntityDao();

            // Rename mode updates the first row with this _id. If no row is found, nothing is
            // written.
            if (!TextUtils.isEmpty(originalName)) {
                QueryBuilder queryBuilder = songListEntityDao.queryBuilder();
                WhereCondition condition = SongListEntityDao.Properties._id.eq(songListId);
                queryBuilder.where(condition);
                List list = queryBuilder.list();
                if (list != null && list.size() > 0) {
                    ((SongListEntity) list.get(0)).setName(mEtView.getText().toString());
                    songListEntityDao.save((SongListEntity) list.get(0));
                }
            } else {
                String songListName = mEtView.getText().toString();
                // Two specific names also set the boolean preference MUMA: one sets it to false,
                // the other to true. The list is still created either way.
                if(TextUtils.equals(songListName, getString(R.string.wefound_close))) {
                    Prefs.putValue(this, "MUMA", false);
                } else if (TextUtils.equals(songListName, getString(R.string.wefound_music))){
                    Prefs.putValue(this, "MUMA", true);
                }

                SongListEntity songListEntity = new SongListEntity();
                songListEntity.setName(songListName);
                songListEntity.setType("LOCAL");
                QueryBuilder queryBuilder = songListEntityDao.queryBuilder();
                WhereCondition condition = SongListEntityDao.Properties.Type.eq("LOCAL");
                queryBuilder.where(condition);
                // Sort is the count of existing LOCAL lists. With 3 of them, the new list gets
                // sort 3 and is placed after them.
                songListEntity.setSort(queryBuilder.list().size());
                songListEntityDao.insert(songListEntity);
            }

            // Posted in both modes, so an open detail screen re-reads the list name.
            EventBus.getDefault().post(new SonglistRefreshEvent());
            onBackPressed();
        });

        mEtView.addTextChangedListener(new AddSonglistTextWatcher(this));
    }
}
