package cn.ixvatra.idphoto;

import android.app.Application;

import cn.ixvatra.idphoto.utils.MMKVUtils;

import com.xuexiang.xutil.XUtil;

/**
 * Sets up what the libraries and the app's storage need before any page opens.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUtil.init(this);
        MMKVUtils.init(this);
    }
}
