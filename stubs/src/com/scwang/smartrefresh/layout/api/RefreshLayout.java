// Stand-in for SmartRefreshLayout's RefreshLayout: the layout type handed to the listeners and creators.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing, unlike the library's interface.
 */
public interface RefreshLayout {
}
