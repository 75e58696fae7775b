// Stand-in for the bgstart library's BgManager. The library hooks activity starts from the
// background on some ROMs; here init hooks nothing, BgStart answers from AppOpsManager by itself.
package org.zhx.common.bgstart.library;

import android.app.Application;

public class BgManager {
    private static final BgManager INSTANCE = new BgManager();

    public static BgManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
