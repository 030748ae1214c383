package cm.logic.tool;

import android.app.Application;

/** Stand-in for the CM library's application: the app's Application, reachable from anywhere. */
public class CMApplication extends Application {
    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
