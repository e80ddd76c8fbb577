// Stand-in for SmartRefreshLayout's RefreshState: the states the app tests.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
