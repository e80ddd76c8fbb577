// Stand-in for ConvenientBanner's CBViewHolderCreator: the page layout and the holder built on it.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    int getLayoutId();

    Holder createHolder(View itemView);
}
