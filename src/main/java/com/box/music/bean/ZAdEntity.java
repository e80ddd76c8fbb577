/*
 * Settings record for ad slots and upgrade prompts, mapped from JSON by Gson as the
 * @SerializedName annotation shows. The constructor instead builds a local default set, taking
 * media_type from a stored preference or its argument and fixing the four ad slot values, while
 * the getters and setters expose every field unchanged.
 */
package com.box.music.bean;

import app.util.Prefs;

import com.box.music.base.BaseApp;
import com.google.gson.annotations.SerializedName;

public class ZAdEntity {

    public int media_type;
    public int ad_review;
    public int ad_inter;
    public int ad_banner;
    public int ad_native;
    public int ad_reward;

    /**
     * package is a Java keyword and cannot be a field name, so the JSON key of that name is mapped
     * onto packageName.
     */
    @SerializedName("package")
    public String packageName;

    /**
     * The constructor never sets upgrade, the prompt and mandatory fields or reward_time, so a
     * locally built instance holds 0 or null in them until set.
     */
    public int upgrade;
    public String prompt_content;
    public int prompt_type;
    public String mandatory_content;
    public int mandatory_up;
    public int reward_time;

    /**
     * Only media_type and ad_review come from arguments; the four ad slot fields get fixed values
     * (inter 1, banner 2, native 1, reward 1). Example: with the preference off, new ZAdEntity(1,
     * 0) keeps media_type 1; with it on, media_type becomes 2 whatever value is passed.
     */
    public ZAdEntity(int mediaType, int ad_review) {
        // 开关 "MUMA" 打开时固定使用类型 2
        media_type = Prefs.getBoolean(BaseApp.getInstance(), "MUMA", false) ? 2 : mediaType;
        this.ad_review = ad_review;
        ad_inter = 1;
        ad_banner = 2;
        ad_native = 1;
        ad_reward = 1;
    }

    public int getAd_banner() {
        return ad_banner;
    }

    public int getAd_inter() {
        return ad_inter;
    }

    public int getAd_native() {
        return ad_native;
    }

    public int getAd_review() {
        return ad_review;
    }

    public int getAd_reward() {
        return ad_reward;
    }

    public String getMandatory_content() {
        return mandatory_content;
    }

    public int getMandatory_up() {
        return mandatory_up;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrompt_content() {
        return prompt_content;
    }

    public int getPrompt_type() {
        return prompt_type;
    }

    public int getReward_time() {
        return reward_time;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setAd_banner(int ad_banner) {
        this.ad_banner = ad_banner;
    }

    public void setAd_inter(int ad_inter) {
        this.ad_inter = ad_inter;
    }

    public void setAd_native(int ad_native) {
        this.ad_native = ad_native;
    }

    public void setAd_review(int ad_review) {
        this.ad_review = ad_review;
    }

    public void setAd_reward(int ad_reward) {
        this.ad_reward = ad_reward;
    }

    public void setMandatory_content(String mandatory_content) {
        this.mandatory_content = mandatory_content;
    }

    public void setMandatory_up(int mandatory_up) {
        this.mandatory_up = mandatory_up;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrompt_content(String prompt_content) {
        this.prompt_content = prompt_content;
    }

    public void setPrompt_type(int prompt_type) {
        this.prompt_type = prompt_type;
    }

    public void setReward_time(int reward_time) {
        this.reward_time = reward_time;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
