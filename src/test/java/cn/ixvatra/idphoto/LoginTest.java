package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MainActivity;
import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.utils.TokenUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: signing in.
 */
public class LoginTest extends AppTestCase {

    @Test
    public void qqSignInFromMineSavesTokenAndUserThenMineShowsThem() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.userInfo);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.isAgree);
        click(login, R.id.qqLogin);
        waitFor("sign-in", login::isFinishing);

        assertTrue(TokenUtils.hasToken());
        assertEquals(user().id, (long) server.store().tokens.get(TokenUtils.getToken()));
        assertEquals("QQ用户", UserConstant.userName);
        main = launch(MainActivity.class);
        assertTrue(visible(main, R.id.loginTitle));
        assertEquals("QQ用户", text(main, R.id.userName));
        assertEquals("0", text(main, R.id.integralNum));
    }

    @Test
    public void withoutTheAgreementBothButtonsOnlyToast() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.qqLogin);
        assertEquals("请先阅读并同意下方协议", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(login, R.id.wechatLogin);
        assertEquals("请先阅读并同意下方协议", ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(TokenUtils.hasToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatIsNotInstalledAndTheAgreementsOpenInTheBrowser() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.isAgree);
        click(login, R.id.wechatLogin);
        waitForToast("您还未安装微信客户端");

        click(login, R.id.agreement);
        Intent agreement = nextIntent();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Constant.user_agreement_url, agreement.getDataString());
        click(login, R.id.privacy);
        assertEquals(Constant.privacy_policy_url, nextIntent().getDataString());
    }
}
