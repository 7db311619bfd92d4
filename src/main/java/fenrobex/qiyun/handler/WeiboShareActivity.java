/*
 * Reads the share array from the starting intent and hands its title, description, URL and asset
 * bitmap to WeiboClient, along with the intent's appid and the array's appkey. It then toasts
 * whether Weibo took the post and closes at once.
 */
package fenrobex.qiyun.handler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.fenrobex.sdk.StaticHelper;

import fenrobex.qiyun.R;
import weibo.WeiboClient;

/*
 * 微博分享: share = {title, dec, appkey, pic, url}
 */
public class WeiboShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] share = getIntent().getStringArrayExtra("share");
        WeiboClient client = new WeiboClient(this, getIntent().getStringExtra("appid"), share[2]);
        boolean sent = client.share(share[0], share[1], share[4], StaticHelper.getAssetsBitmap(share[3]));
        Toast.makeText(this, sent ? R.string.share_successful : R.string.share_faild, Toast.LENGTH_SHORT).show();
        finish();
    }
}
