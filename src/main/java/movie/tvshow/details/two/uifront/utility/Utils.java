/*
 * Requests a group of runtime permissions only when at least one is not yet granted, deciding by
 * summing their check results.
 */
package movie.tvshow.details.two.uifront.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class Utils {
    public static void onPermission(Activity activity, String[] permission, int permissionCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkSelfPermission gives 0 for granted and -1 for denied. With three permissions
            // and one denied, the sum is -1 and the whole array is requested again; an empty array
            // sums to 0 and requests nothing.
            if (checkPermission(permission, activity) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permission, permissionCode);
            }
        }
    }

    // Sum of the permission states; non-zero when any permission is denied
    public static int checkPermission(String permissions[], Context context) {
        int sum = 0;
        for (String permission : permissions) {
            sum += ContextCompat.checkSelfPermission(context, permission);
        }
        return sum;
    }

}
