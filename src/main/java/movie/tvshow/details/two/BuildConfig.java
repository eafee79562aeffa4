package movie.tvshow.details.two;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "movie.tvshow.details.two";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "play";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "1.1";

  // Fields from build type: release
  public static final boolean SESSION_LOGGING = false;
}
