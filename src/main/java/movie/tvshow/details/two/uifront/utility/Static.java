/*
 * Holds zone identifier strings keyed by screen and tab, plus two app identifiers, as public
 * static fields that other code reads by name. None are final, so any class can reassign them at
 * run time; the values here are what a reader sees until then.
 */
package movie.tvshow.details.two.uifront.utility;

public class Static {
    /**
     * Screens with two native zones (movie details, tv show details, dashboard) get a 1 and a 2
     * field; every other screen or tab has one.
     */
    public static String MovieDetailsNative1 = "YOUR_MOVIE_DETAILS_NATIVE_1_ZONE_ID";
    public static String MovieDetailsNative2 = "YOUR_MOVIE_DETAILS_NATIVE_2_ZONE_ID";
    public static String TvshowDetailsNative1 = "YOUR_TVSHOW_DETAILS_NATIVE_1_ZONE_ID";
    public static String TvshowDetailsNative2 = "YOUR_TVSHOW_DETAILS_NATIVE_2_ZONE_ID";
    public static String ResultNative = "YOUR_RESULT_NATIVE_ZONE_ID";
    public static String SearchNative = "YOUR_SEARCH_NATIVE_ZONE_ID";
    public static String DownloadNative = "YOUR_DOWNLOAD_NATIVE_ZONE_ID";
    public static String DashboardNative1 = "YOUR_DASHBOARD_NATIVE_1_ZONE_ID";
    public static String DashboardNative2 = "YOUR_DASHBOARD_NATIVE_2_ZONE_ID";
    public static String TabTvshowPopularNative = "YOUR_TAB_TVSHOW_POPULAR_NATIVE_ZONE_ID";
    public static String TabTvshowAiringTodayNative = "YOUR_TAB_TVSHOW_AIRING_TODAY_NATIVE_ZONE_ID";
    public static String TabTvshowTopratedNative = "YOUR_TAB_TVSHOW_TOPRATED_NATIVE_ZONE_ID";
    public static String TabTvshowOntvNative = "YOUR_TAB_TVSHOW_ONTV_NATIVE_ZONE_ID";
    public static String TabMoviePopularNative = "YOUR_TAB_MOVIE_POPULAR_NATIVE_ZONE_ID";
    public static String TabMovieTopratedNative = "YOUR_TAB_MOVIE_TOPRATED_NATIVE_ZONE_ID";
    public static String TabMovieUpcomingNative = "YOUR_TAB_MOVIE_UPCOMING_NATIVE_ZONE_ID";
    public static String TabMovieNowPlayingNative = "YOUR_TAB_MOVIE_NOW_PLAYING_NATIVE_ZONE_ID";
    public static String IronSourceAppId = "YOUR_IRONSOURCE_APP_ID";
    public static String AdmostAppId = "YOUR_ADMOST_APP_ID";
}
