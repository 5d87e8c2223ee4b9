/*
 * Checks whether an app is installed by asking PackageManager for its info.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsPackageInstalled {

    public boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // An unknown package throws NameNotFoundException; any exception is logged and the
            // method returns false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
