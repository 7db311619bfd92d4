/*
 * Drives both share flows from a launched game activity. StaticHelper's share calls start the
 * share screen's intent on the game; open builds that screen from the recorded intent; each test
 * then checks what the screen handed on and which toast it finished with. For WeChat, the request
 * is rebuilt from the extras of the activity the screen started; for Weibo, the post is the send
 * intent that WeiboClient started. checkActivities(true) makes intents that no activity resolves
 * throw ActivityNotFoundException, which produces the cases where no app takes the share.
 */
package fenrobex.qiyun;

import static fenrobex.qiyun.AppStartTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenrobex.sdk.StaticHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import fenrobex.qiyun.handler.WeiboShareActivity;
import fenrobex.qiyun.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The field initializer runs for each test instance, so every test gets a freshly launched
     * game.
     */
    final fenrobex_2 game = launch().get();

    /** Hands the screen that the last share call started its intent, as Android would. */
    <T extends Activity> T open(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one recorded
        // start.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    void assertFinishedWith(Activity screen, int text) {
        assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatShareHandsWeChatTheWebPage() {
        StaticHelper.shareToWeiXin("wx1", "name", "dec", "share.png", "http://example.com/");
        WXEntryActivity screen = open(WXEntryActivity.class);
        assertEquals("wx1", screen.getIntent().getStringExtra("appid"));

        // The screen's IWXAPI started an activity whose extras hold the sent request, and Req's
        // Bundle constructor reads the request back from them.
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(screen).getNextStartedActivity().getExtras());
        assertEquals("name", req.message.title);
        assertEquals("dec", req.message.description);
        // A non-empty thumbData shows that share.png was decoded and set as the thumbnail.
        assertTrue(req.message.thumbData.length > 0);
        assertEquals("http://example.com/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void weChatShareFailsWithoutWeChat() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        StaticHelper.shareToWeiXin("wx1", "name", "dec", "missing.png", "http://example.com/");
        // The screen finishes inside onCreate, so the failure toast is already showing by the time
        // open returns.
        assertFinishedWith(open(WXEntryActivity.class), R.string.share_faild);
    }

    @Test
    public void weChatAnswerShowsItsText() {
        int[][] answers = {
                {BaseResp.ErrCode.ERR_OK, R.string.share_successful},
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.share_cancel},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.share_denied},
                {BaseResp.ErrCode.ERR_SENT_FAILED, R.string.share_faild}};
        for (int[] answer : answers) {
            StaticHelper.shareToWeiXin("wx1", "name", "dec", "share.png", "http://example.com/");
            WXEntryActivity screen = open(WXEntryActivity.class);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = answer[0];
            // onResp is called directly in place of a real WeChat answer. The last row shows that
            // any unlisted code falls through to the failure text.
            screen.onResp(resp);
            assertFinishedWith(screen, answer[1]);
        }
    }

    @Test
    public void weiboShareHandsThePostToWeibo() {
        StaticHelper.shareToWeibo("wb1", "title", "dec", "key1", "share.png", "http://example.com/");
        // Peek rather than get, so that open can still take this same intent.
        Intent start = shadowOf(game).peekNextStartedActivity();
        assertArrayEquals(new String[]{"title", "dec", "key1", "share.png", "http://example.com/"},
                start.getStringArrayExtra("share"));
        WeiboShareActivity screen = open(WeiboShareActivity.class);

        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.sina.weibo", post.getPackage());
        // WeiboClient joins the description and URL with one space in EXTRA_TEXT, while the title
        // goes to EXTRA_SUBJECT.
        assertEquals("dec http://example.com/", post.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("key1", post.getStringExtra("appkey"));
        assertFinishedWith(screen, R.string.share_successful);
    }

    @Test
    public void weiboShareFailsWhenNoAppTakesIt() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        StaticHelper.shareToWeibo("wb1", "title", "dec", "key1", "share.png", "http://example.com/");
        assertFinishedWith(open(WeiboShareActivity.class), R.string.share_faild);
    }

    @Test
    public void weiboShareWithoutAppidStartsNothing() {
        StaticHelper.shareToWeibo(null, "title", "dec", "key1", "share.png", "http://example.com/");
        // Without an appid, the share call starts no screen at all.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
