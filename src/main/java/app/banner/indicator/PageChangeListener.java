package app.banner.indicator;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

/** The banner library's OnPageChangeListener under the name the app/banner copy uses. */
public interface PageChangeListener extends OnPageChangeListener {
}
