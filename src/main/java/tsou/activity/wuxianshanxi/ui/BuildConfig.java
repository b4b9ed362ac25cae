package tsou.activity.wuxianshanxi.ui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
