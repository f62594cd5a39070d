package gt.app.womenfashion;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
