package weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;

/*
 * Stand-in for the Weibo SDK, whose served build needs Android-only native libraries and its own
 * screens: it hands a post to the Weibo app with Android's share intent.
 */
public class WeiboClient {
    final Activity activity;
    final String appid;
    final String appkey;

    public WeiboClient(Activity activity, String appid, String appkey) {
        this.activity = activity;
        this.appid = appid;
        this.appkey = appkey;
    }

    /** Returns whether the Weibo app took the post. */
    public boolean share(String title, String text, String url, Bitmap image) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        intent.putExtra("image", image);
        intent.putExtra("appid", appid);
        intent.putExtra("appkey", appkey);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
