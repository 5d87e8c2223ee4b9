package ir.ralronix.snaagrin;

/**
 * Build constants (Gradle's generated BuildConfig; Maven has no generator, so it stands here).
 * APP_VERSION_ID is the app version that the server's lists are filtered by (sent as version_id).
 */
public final class BuildConfig {
    public static final int APP_VERSION_ID = 32;
}
