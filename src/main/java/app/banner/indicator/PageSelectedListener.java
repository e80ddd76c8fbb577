/*
 * Callback that receives the index of the page that became selected.
 */
package app.banner.indicator;

public interface PageSelectedListener {
    void onPageSelected(int index);
}
