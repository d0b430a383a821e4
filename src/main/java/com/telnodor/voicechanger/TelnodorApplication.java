/*
 * Sets up app-wide state when the process starts: it builds the ObjectBox store, seeds the default
 * favourite folders, and registers a callback that starts a splash screen each time an activity
 * resumes. The store must exist before the folder seeding and the floating-window setup, because
 * both use it. Activities reach the store through the static getBoxStore.
 */
package com.telnodor.voicechanger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.vy.SplashUI;
import com.android.vy.XSEUtils;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO;
import com.telnodor.voicechanger.vo.TelnodorLoveFolderVO_;
import com.nil.crash.utils.CrashApp;

import java.util.List;

import io.objectbox.BoxStore;

public class TelnodorApplication extends CrashApp {

    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first because initDefaultFolders and FloatWindowHelper.init both read boxStore.
        boxStore = DatabaseSchemaFactory.createSchemaRegistry().withContext(this).build();
        initDefaultFolders();
        FloatWindowHelper.init(this, boxStore);

        ActivityLifecycleHelper.register(this)
                .addResumeCallback(new ActivityLifecycleHelper.ActivityResumeCallback() {
                    @Override
                    public void onResume(Application application, Activity activity) {
                        // Called on every activity resume, not only on first launch.
                        SplashUI.start(activity,true);
                    }
                });
        if(BuildInfo.isAdEnabled()) {
            SplashUI.preInitGdt(this);
        }
    }

    /**
     * Ensures at least one system folder and at least one non-system folder exist; each is
     * inserted only when its query returns an empty list, so later launches do not add duplicates.
     */
    private void initDefaultFolders() {
        EntityDao<TelnodorLoveFolderVO> dao = boxStore.boxFor(TelnodorLoveFolderVO.class);
        List<TelnodorLoveFolderVO> systemFolders = dao.query().equal(TelnodorLoveFolderVO_.isSystemFolder, true).build().find();
        if (systemFolders.size() == 0) {
            TelnodorLoveFolderVO systemFolder = new TelnodorLoveFolderVO();
            systemFolder.setSystemFolder(true);
            // The system folder name comes from a string resource, so it follows the device
            // locale.
            systemFolder.setName(getString(R.string.bg));
            dao.put(systemFolder);
        }

        List<TelnodorLoveFolderVO> folders = dao.query().equal(TelnodorLoveFolderVO_.isSystemFolder, false).build().find();
        if (folders.size() == 0) {
            TelnodorLoveFolderVO userFolder = new TelnodorLoveFolderVO();
            // The new user folder takes its sort index from the value saved in AppSettings.
            userFolder.setSortIndex(AppSettings.loadSortIndex(this));
            userFolder.setName(XSEUtils.decode("oxeUuVJ%2Bzu1gbqtR4NJTN3pKUUCfg%3D%3D"));
            dao.put(userFolder);
        }
    }

    public static BoxStore getBoxStore(Activity activity) {
        // This throws ClassCastException unless the app's application class is TelnodorApplication.
        return ((TelnodorApplication) activity.getApplication()).getBoxStore();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded during startup on older Android versions.
        MultiDex.install(this);
    }
}
