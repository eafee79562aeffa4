/*
 * Checks the installed build against values fetched from Firebase Remote Config and shares some of
 * them through static fields. firebaseVersionChecking seeds defaults, sets a short fetch interval,
 * then fetches and activates. Its completion callback copies the two scrape addresses into
 * urlscrap1 and urlscrap2, may show a remote message, and then picks at most one update dialog.
 * getversioncode supplies the build number for both the defaults and the comparisons.
 * internetAvailable is a separate connectivity probe, and SP_KEY and SP_Native_Interval name the
 * preferences that Data reads and writes.
 */
package movie.tvshow.details.two.uifront.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

public class Global {

    /**
     * Obtained once at class load; every call to firebaseVersionChecking shares this instance and
     * its activated values.
     */
    private static FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * Replaced with a fresh map on each call before being handed to setDefaultsAsync.
     */
    private static HashMap<String, Object> firebaseDefaults;
    private static String latest_app_version_key = "version";
    private static String minimumversion_key = "minimumversion";
    private static String packagename_key = "pname";
    private static String mainmsg_key = "mainmsg";
    private static String urlscrap1_key = "urlscrap1";
    private static String urlscrap2_key = "urlscrap2";
    private static String searchmsg_key = "searchmsg";
    public static String urlscrap1 = "";
    /**
     * Unlike urlscrap1, this stays null until the first successful fetch stores the remote string.
     */
    public static String urlscrap2;

    /**
     * Preference file name and key that Data uses for the native interval.
     */
    public static String SP_KEY = "muvi4";
    public static String SP_Native_Interval = "nativeInterval";

    public static boolean internetAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnectedOrConnecting.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        Log.i("--> isConnected", "" + isConnected);
        if (isConnected) {
            return true;
        } else {
            return false;
        }
    }

    public static void firebaseVersionChecking(Activity activity) {
        firebaseDefaults = new HashMap<>();
        // The version defaults equal the build's own code, and the package default equals the
        // running package. A key missing remotely therefore reaches the final else branch: 2 < 2
        // is false, so no dialog appears.
        firebaseDefaults.put(latest_app_version_key, getversioncode());
        firebaseDefaults.put(minimumversion_key, getversioncode());
        firebaseDefaults.put(packagename_key, activity.getPackageName());
        firebaseDefaults.put(searchmsg_key, "");
        firebaseDefaults.put(mainmsg_key, "");
        firebaseDefaults.put(urlscrap1_key, "");
        firebaseDefaults.put(urlscrap2_key, "");
        firebaseRemoteConfig.setDefaultsAsync(firebaseDefaults);
        // With a 5-second minimum interval, nearly every launch goes to the server rather than
        // using cached values.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(5)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        // The defaults and settings calls are not awaited. The listener runs later on the main
        // thread, by which time the activity may already be closing. A successful task still reads
        // defaults or earlier cached values when nothing new was activated.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On failure urlscrap1 and urlscrap2 keep their earlier values; urlscrap1
                        // starts empty, which Results takes as no scrape address yet.
                        if (task.isSuccessful()) {
                            // Remote versions are read as numbers and truncated, so 3.0 gives 3
                            // and 2.9 gives 2, which would not exceed the build code of 2.
                            int latestversion = (int) firebaseRemoteConfig.getDouble(latest_app_version_key);
                            int minimumversion = (int) firebaseRemoteConfig.getDouble(minimumversion_key);
                            String packagename = firebaseRemoteConfig.getString(packagename_key);
                            String msg1 = firebaseRemoteConfig.getString(mainmsg_key);
                            urlscrap1 = firebaseRemoteConfig.getString(urlscrap1_key);
                            urlscrap2 = firebaseRemoteConfig.getString(urlscrap2_key);

                            // An empty remote message shows no dialog, nor does a screen already
                            // left, whose window would refuse it. It is independent of the update
                            // checks, so it can show alongside one of them.
                            if (!msg1.equals("") && !activity.isFinishing() && !activity.isDestroyed()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Message");
                                builder.setMessage("" + msg1);
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }

                            Log.i("--> fb packagename", packagename);
                            Log.i("--> app packagename", activity.getPackageName());
                            Log.i("--> fb latest version", latestversion + "");
                            Log.i("--> app versioncode", getversioncode() + "");
                            Log.i("--> fb minimum version", minimumversion + "");
                            Log.i("--> fb main msg", msg1 + "-");
                            Log.i("--> fb Global.urlscrap1", Global.urlscrap1);
                            Log.i("--> fb Global.urlscrap1", Global.urlscrap2);

                            // A different package name in the remote config sends the user to that app
                            if (!packagename.equals(activity.getPackageName())) {
                                Log.i("--> in forcefullupdate ", minimumversion + " other app");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("New Version Available.");
                                builder.setMessage("Please update to new version to continue use");
                                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + packagename)));
                                        dialog.dismiss();
                                        // The activity is finished after the store opens, so
                                        // coming back does not return to it.
                                        activity.finish();
                                    }
                                });
                                // This dialog is not cancellable and has only an Update button, so
                                // it cannot be closed without leaving for the store and finishing
                                // the activity.
                                builder.setCancelable(false);
                                builder.show();
                            } else if (getversioncode() < minimumversion) {
                                Log.i("--> in forcefullupdate", minimumversion + "");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("New Version Available");
                                builder.setMessage("Please update to new version to continue use");
                                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + activity.getPackageName())));
                                        dialog.dismiss();
                                        activity.finish();
                                    }
                                });
                                builder.setCancelable(false);
                                builder.show();
                            } else if (getversioncode() < latestversion) {
                                Log.i("--> version not updated", latestversion + "+" + getversioncode());
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("New Version Available");
                                builder.setMessage("Please update to new version");
                                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + activity.getPackageName())));
                                        dialog.dismiss();
                                    }
                                });
                                // Cancel has an empty handler because AlertDialog buttons dismiss
                                // the dialog on their own; the app then carries on as usual.
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                // Not cancellable blocks back-press and outside taps, so the user
                                // must choose one of the two buttons.
                                builder.setCancelable(false);
                                builder.show();
                            } else {
                                Log.i("--> version updated", latestversion + "+" + getversioncode());
                            }
                        } else {
                            Log.i("-->wrong", "somthing wrong");
                        }
                    }
                }
        );
    }

    /**
     * Fixed build number, used both as the remote-config version defaults and as the value
     * compared with the fetched minimum and latest versions.
     */
    public static int getversioncode() {
        return 2;
    }
}
