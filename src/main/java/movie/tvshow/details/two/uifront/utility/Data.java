/*
 * Stores and reads the native interval as an int in the private preferences named by
 * Global.SP_KEY, returning 30000 until SetNativeTimer has saved a value.
 */
package movie.tvshow.details.two.uifront.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Data {
    public static void SetNativeTimer(Context context, int time) {
        SharedPreferences.Editor spf = context.getSharedPreferences(Global.SP_KEY, Context.MODE_PRIVATE).edit();
        spf.putInt(Global.SP_Native_Interval, time);
        spf.commit();
    }

    public static int GetNativeTimer(Context context) {
        return context.getSharedPreferences(Global.SP_KEY, Context.MODE_PRIVATE).getInt(Global.SP_Native_Interval,30000);
    }

}
