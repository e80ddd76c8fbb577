/*
 * TagAdapter that turns each string in its list into a tag view for a FlowLayout on the search
 * page.
 */
package app.ui.fragment.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.box.music.jiemian.fragment.main.SearchFragment;
import com.music.player.free.jp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Renders each search string as a tag, inflating one TextView per item.
 */
public class SearchTagAdapter extends TagAdapter<String> {
    public final SearchFragment fragment;

    public SearchTagAdapter(SearchFragment fragment, List<String> datas) {
        super(datas);
        // The fragment is used only to reach its activity for inflating tags, so it must be
        // attached whenever a tag view is built.
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // requireActivity throws when the fragment is detached. The layout root must be a TextView
        // for this cast. attachToRoot is false because FlowLayout adds the view itself.
        TextView mTvSearch = (TextView) LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.bs, parent, false);
        // position is not used; the text comes only from item, so each view shows the string the
        // base class passes in for that slot.
        mTvSearch.setText(item);
        return mTvSearch;
    }
}
