/*
 * Tests, under Robolectric, the stored native-ad interval in Data and the permission helpers in
 * Utils. One test checks the default and then a stored value. The other mixes granted and denied
 * permissions to check the summed result and when a request is made.
 */
package movie.tvshow.details.two.uifront.utility;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class DataAndUtilsTest {

    @Test
    public void nativeIntervalIs30000UntilSet() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been stored yet, so the default of 30000 is returned.
        assertEquals(30000, Data.GetNativeTimer(context));
        Data.SetNativeTimer(context, 45000);
        assertEquals(45000, Data.GetNativeTimer(context));
    }

    @Test
    public void checkPermissionSumsStatesAndOnPermissionAsksOnlyWhenOneIsDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String[] permissions = {CAMERA, READ_CONTACTS, RECORD_AUDIO};
        app.grantPermissions(CAMERA);
        app.denyPermissions(READ_CONTACTS, RECORD_AUDIO);
        // The states are summed: granted is 0 and denied is -1, so 0 + (-1) + (-1) gives -2.
        assertEquals(-2, Utils.checkPermission(permissions, activity));
        // An empty array sums to 0, the same as all granted.
        assertEquals(0, Utils.checkPermission(new String[0], activity));
        // The whole array is requested, not just the two that are denied.
        Utils.onPermission(activity, permissions, 7);
        assertArrayEquals(permissions,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        app.grantPermissions(permissions);
        assertEquals(0, Utils.checkPermission(permissions, activity));
        // A fresh activity has no request recorded from before, so a null result below means
        // onPermission asked for nothing.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.onPermission(granted, permissions, 8);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
