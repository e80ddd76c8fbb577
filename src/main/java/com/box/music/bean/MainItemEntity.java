/*
 * Tab item for the FlycoTabLayout tab bar. The library takes the title from desc, the selected
 * icon from iconId and the unselected icon from backgroundId, while titleId is read by none of the
 * interface methods.
 */
package com.box.music.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MainItemEntity implements CustomTabEntity {
    public int iconId;
    public int titleId;
    public String desc;

    /**
     * Has no setter; only the three-argument constructor assigns it, otherwise the unselected icon
     * is 0.
     */
    public int backgroundId;

    public String getDesc() {
        return desc;
    }

    public int getIconId() {
        return iconId;
    }

    @Override
    public int getTabSelectedIcon() {
        return iconId;
    }

    @Override
    public String getTabTitle() {
        return desc;
    }

    @Override
    public int getTabUnselectedIcon() {
        return backgroundId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public MainItemEntity(String desc) {
        this.desc = desc;
    }

    /**
     * Leaves desc null and backgroundId 0, so a tab built this way has no title.
     */
    public MainItemEntity(int iconId, int titleId) {
        this.iconId = iconId;
        this.titleId = titleId;
    }

    public MainItemEntity(int backgroundId, int iconId, String desc) {
        this.backgroundId = backgroundId;
        this.iconId = iconId;
        this.desc = desc;
    }

    public MainItemEntity() {
    }
}
