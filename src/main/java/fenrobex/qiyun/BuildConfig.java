package fenrobex.qiyun;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
