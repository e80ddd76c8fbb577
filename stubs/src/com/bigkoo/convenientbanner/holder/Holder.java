// Stand-in for ConvenientBanner's Holder: the view holder of one banner page; updateUI binds the page's data.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }

    /**
     * The body is empty here, whereas in the library updateUI is abstract, so every holder must
     * bind its page.
     */
    public void updateUI(T data) {
    }
}
