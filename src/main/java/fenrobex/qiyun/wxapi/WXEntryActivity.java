/*
 * Shares a web page to WeChat, and WeChat's answer returns to this same Activity. onCreate builds
 * the IWXAPI from the intent's appid. If handleIntent recognizes the intent as a WeChat callback,
 * onCreate stops there; otherwise it builds a web-page message from the share array and sends it.
 * The answer arrives through onNewIntent or a fresh onCreate and reaches onResp, where finishWith
 * toasts the matching text and closes the screen.
 */
package fenrobex.qiyun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.fenrobex.sdk.StaticHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fenrobex.qiyun.R;

/*
 * 微信分享: share = {name, dec, pic, url}; 微信的结果也回到这里
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appid = getIntent().getStringExtra("appid");
        api = WXAPIFactory.createWXAPI(this, appid, false);
        // An intent that WeChat sent back must not start a second share, so onCreate returns once
        // handleIntent has dispatched it to onResp.
        if (api.handleIntent(getIntent(), this)) return;

        String[] share = getIntent().getStringArrayExtra("share");
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = share[3];
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = share[0];
        msg.description = share[1];
        Bitmap thumb = StaticHelper.getAssetsBitmap(share[2]);
        // getAssetsBitmap gives null for a missing asset, and the message then goes out without a
        // thumbnail.
        if (thumb != null) msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        api.registerApp(appid);
        // Only a failed send closes the screen here; after a successful send it stays open until
        // onResp reports WeChat's answer.
        if (!api.sendReq(req)) finishWith(R.string.share_faild);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent for any later call that reads
        // it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: finishWith(R.string.share_successful); break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: finishWith(R.string.share_cancel); break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: finishWith(R.string.share_denied); break;
            default: finishWith(R.string.share_faild);
        }
    }

    void finishWith(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }
}
