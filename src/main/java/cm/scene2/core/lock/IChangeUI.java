/*
 * Declares a UI-change manager that is set up and torn down with a Context, holds one callback,
 * accepts listeners and switches a new-header flag.
 */
package cm.scene2.core.lock;

import android.content.Context;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface IChangeUI extends ICMMgr, ICMObserver<IChangeUIListener> {

    void init(Context context);
    void enableNewHeader();
    void unRegister(Context context);
    ChangeUICallback getChangeUICallback();
    void setChangeUICallback(ChangeUICallback mChangeUICallback);
    boolean isNewHeaderEnable();
    /**
     * Interface fields are implicitly final, so these are fixed type codes.
     */
    public static int VALUE_INT_CHARGE_TYPE=1000;
    public static int VALUE_INT_CLEAN_TYPE=1001;
}
