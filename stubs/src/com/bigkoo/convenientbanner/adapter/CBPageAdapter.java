// Stand-in for ConvenientBanner's CBPageAdapter: the banner pages; when looping the data is shown three times over so either end can be scrolled past.
package com.bigkoo.convenientbanner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class CBPageAdapter<T> extends RecyclerView.Adapter<Holder> {
    public List<T> data;
    public boolean canLoop;
    public OnItemClickListener onItemClickListener;
    private final CBViewHolderCreator creator;

    public CBPageAdapter(CBViewHolderCreator creator, List<T> data, boolean canLoop) {
        this.creator = creator;
        this.data = data;
        this.canLoop = canLoop;
    }

    public int getRealItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return canLoop ? getRealItemCount() * 3 : getRealItemCount();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return creator.createHolder(LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position 7 with 3 items gives item 1, so each of the three copies repeats the data;
        // getItemCount is 0 for null or empty data, so nothing binds then.
        final int realPosition = position % getRealItemCount();
        holder.updateUI(data.get(realPosition));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(realPosition);
            }
        });
    }
}
