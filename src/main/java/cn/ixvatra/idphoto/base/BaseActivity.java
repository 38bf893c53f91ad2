package cn.ixvatra.idphoto.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * Base of every activity: hosts one page (a BaseFragment) filling the window and hands it the key
 * events first.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarStyle();
    }

    /**
     * 初始化状态栏: dark icons over the light title bars.
     */
    protected void initStatusBarStyle() {
        StatusBarUtils.setStatusBarLightMode(this);
    }

    /**
     * Whether the page may be closed by sliding from the edge. No slide-back gesture is part of this
     * build, so this only records each page's choice.
     */
    protected boolean isSupportSlideBack() {
        return true;
    }

    /**
     * 状态栏全透明
     */
    protected void setStatusBarFullTransparent() {
        StatusBarUtils.translucent(this);
    }

    /**
     * Shows the page clazz with the given arguments as this activity's content.
     */
    protected Fragment openPage(Class<? extends Fragment> clazz, Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page instanceof BaseFragment && ((BaseFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages also go back from their network threads: the step back is taken on the main thread.
     */
    @Override
    public void onBackPressed() {
        runOnUiThread(super::onBackPressed);
    }
}
