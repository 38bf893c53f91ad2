/*
 * Drives the sign-in page through its QQ and WeChat buttons, its agreement check box and its two
 * policy links, using the launch, click and wait helpers of AppTestCase and the in-process server
 * reached through server.store(). The QQ path runs end to end from the Mine header. The WeChat
 * path is fed by hand: a token message is posted straight to the callback page's static handler,
 * then a profile is served by a loopback HttpServer. Each sign-in is checked in three places:
 * TokenUtils, UserConstant, and the server's token and user tables.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.utils.NetworkUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;
import cn.ixvatra.idphoto.wxapi.WXEntryActivity;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in.
 */
public class LoginTest extends AppTestCase {

    /**
     * Entering from the Mine header, rather than launching LoginActivity directly, also covers the
     * route there; the agreement box must be ticked first or the QQ button only toasts, as the
     * third test shows.
     */
    @Test
    public void qqSignInFromMineSavesTokenAndUserThenMineShowsThem() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.userInfo);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.isAgree);
        click(login, R.id.qqLogin);
        // The page finishing is the signal that sign-in completed; the token and user checks below
        // only hold once this wait ends.
        waitFor("sign-in", login::isFinishing);

        assertTrue(TokenUtils.hasToken());
        // The saved token must map, on the server, to the id of the signed-in user, so a token
        // that is saved locally but unknown to the server fails here.
        assertEquals(user().id, (long) server.store().tokens.get(TokenUtils.getToken()));
        assertEquals("QQ用户", UserConstant.userName);
        // A fresh MainActivity is launched so that the header is built after sign-in, not before
        // it.
        main = launch(MainActivity.class);
        assertTrue(visible(main, R.id.loginTitle));
        assertEquals("QQ用户", text(main, R.id.userName));
        assertEquals("0", text(main, R.id.integralNum));
        assertNoThreadWaitsInALoop();
    }

    @Test
    public void weChatSignInKeepsAChineseNickname() throws Exception {
        // WeChat's web API, played on this machine: the profile answer, in UTF-8 as WeChat sends it.
        // Each UTF-8 byte of this nickname, read as ISO-8859-1, is a character that GB2312 has too.
        byte[] profile = "{\"openid\":\"wx-user\",\"unionid\":\"wx-union\",\"nickname\":\"谨谱\",\"headimgurl\":\"\"}"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; the chosen port is read back from getAddress()
        // both for the proxy setting and for the profile URL.
        HttpServer weChat = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        weChat.createContext("/sns/userinfo", exchange -> {
            exchange.sendResponseHeaders(200, profile.length);
            exchange.getResponseBody().write(profile);
            exchange.close();
        });
        weChat.start();
        try {
            LoginActivity login = launch(LoginActivity.class);
            click(login, R.id.isAgree);
            click(login, R.id.wechatLogin);
            WXEntryActivity entry = launch(WXEntryActivity.class);
            // The handler is a static field, so reflection reads it with a null target, and the
            // test then drives the callback page through it directly.
            Field field = WXEntryActivity.class.getDeclaredField("handler");
            field.setAccessible(true);
            Handler handler = (Handler) field.get(null);
            // WeChat's token answer (message 1) starts the profile fetch at WeChat's own address,
            // which here goes to a proxy that refuses it, and the page waits for the profile.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(weChat.getAddress().getPort()));
            Message token = handler.obtainMessage(1);
            token.getData().putString("result", "{\"openid\":\"wx-user\",\"access_token\":\"a\",\"refresh_token\":\"r\",\"scope\":\"snsapi_userinfo\"}");
            // handleMessage is called directly, so message 1 is handled on this thread before the
            // assertion below runs.
            handler.handleMessage(token);
            // The page must still be open here, because the profile fetch went to the refusing
            // proxy and the profile has not arrived yet.
            assertFalse(entry.isFinishing());
            // So the profile (message 4) is fetched here, through NetworkUtil, at the local address.
            NetworkUtil.sendWxAPI(handler, "http://127.0.0.1:" + weChat.getAddress().getPort() + "/sns/userinfo", 4);
            // The login page launched earlier must close as well as the callback page, and a token
            // must be saved.
            waitFor("sign-in", () -> TokenUtils.hasToken() && login.isFinishing());
            assertTrue(entry.isFinishing());
        } finally {
            // Both proxy properties are cleared in finally so that later HTTPS traffic in the same
            // JVM does not go through this server.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            weChat.stop(0);
        }
        // The nickname is checked both as the server stored it and as the app holds it; per the
        // charset note above, a wrong decoding would still give valid characters, just different
        // ones, so only an exact match catches it.
        assertEquals("谨谱", server.store().userByOpenId("wx-user").nickName);
        assertEquals("谨谱", UserConstant.userName);
    }

    @Test
    public void withoutTheAgreementBothButtonsOnlyToast() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.qqLogin);
        assertEquals("请先阅读并同意下方协议", ShadowToast.getTextOfLatestToast());
        // Resetting between the clicks makes the second assertion see only the toast from the
        // WeChat button.
        ShadowToast.reset();
        click(login, R.id.wechatLogin);
        assertEquals("请先阅读并同意下方协议", ShadowToast.getTextOfLatestToast());
        // idle lets any posted work run, so the two negative checks below would also catch a
        // sign-in that started late.
        idle();
        assertFalse(TokenUtils.hasToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatIsNotInstalledAndTheAgreementsOpenInTheBrowser() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.isAgree);
        // With the box ticked, the WeChat button ends in the not-installed toast in this
        // environment.
        click(login, R.id.wechatLogin);
        waitForToast("您还未安装微信客户端");

        click(login, R.id.agreement);
        // Each link opens as an ACTION_VIEW intent on a URL from Constant, leaving it to whatever
        // app views that URL.
        Intent agreement = nextIntent();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Constant.user_agreement_url, agreement.getDataString());
        click(login, R.id.privacy);
        assertEquals(Constant.privacy_policy_url, nextIntent().getDataString());
    }
}
