/*
 * getAppConfigByVIP builds a new object from two application string resources on every call and
 * reads no user state, so every caller gets the same two values.
 */
package com.telnodor.voicechanger.vo;

import android.app.Application;

import com.telnodor.voicechanger.AppNameUtils;
import com.telnodor.voicechanger.R;

/**
 * The app's configuration: the addresses of the registered-user list and the third-party list,
 * shipped with the app as string resources.
 */
public class AppConfigVO {

    /**
     * Set only by getAppConfigByVIP; with no setters, an instance never changes after it is built.
     */
    private String user_list_url;
    private String third_list_url;

    /** The configuration that applies to the current user. */
    public static AppConfigVO getAppConfigByVIP() {
        Application app = AppNameUtils.app();
        AppConfigVO vo = new AppConfigVO();
        vo.user_list_url = app.getString(R.string.user_list_url);
        vo.third_list_url = app.getString(R.string.third_list_url);
        return vo;
    }

    public String getUser_list_url() {
        return user_list_url;
    }

    public String getThird_list_url() {
        return third_list_url;
    }
}
