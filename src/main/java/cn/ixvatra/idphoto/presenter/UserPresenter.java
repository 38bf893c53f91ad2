/*
 * Fetches and updates the signed-in user's data (avatar, profile and VIP state, points history,
 * points increase, account cancellation, feedback) and reports each outcome to the one IUserView
 * given to the constructor. Each network method puts TokenUtils' token into the header from
 * Constant.getHeader(), posts with HttpUtil.post and reads the reply as JSON whose "code" must be
 * 0. Any other code calls failed with the server's "msg"; parse and transport errors call failed
 * with a fixed message. info and addIntegral also write into the static UserConstant fields, which
 * other screens read.
 */
package cn.ixvatra.idphoto.presenter;

import android.graphics.Bitmap;
import android.os.Handler;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.entity.IntegralData;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.utils.DateUtil;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.MMKVUtils;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPresenter {

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * presenter; that thread must have one, and the downloaded avatar is delivered on it.
     */
    Handler handler = new Handler();
    private IUserView iv;

    public UserPresenter(IUserView iv) {
        this.iv = iv;
    }

    /**
     * 获取用户头像
     */
    public void getUserAvatar(){
        // A bitmap cached in MMKV under "userAvatar" wins; the null default means "not cached" and
        // leads to the URL path.
        Bitmap storedBitmap = MMKVUtils.getObject("userAvatar", Bitmap.class, null);
        if (storedBitmap == null){
            String userAvatarUrl = UserConstant.userAvatar;
            // With no avatar URL the view gets success(null) at once, on the calling thread, so
            // the view must accept a null bitmap.
            if (StringUtils.isEmpty(userAvatarUrl)){
                iv.success(null);
                return;
            }
            // The download runs on a new thread so the caller's thread is not blocked; the result
            // is handed back through the handler rather than from the worker thread.
            new Thread(() -> {
                Bitmap bitmap = HttpUtil.getHttpBitmap(userAvatarUrl);
                handler.post(() -> iv.success(bitmap));
            }).start();
        }else{
            iv.success(storedBitmap);
        }
    }

    /**
     * 获取用户信息
     */
    public void info(){
        Map<String, String> header = Constant.getHeader();
        // Every request below sends the current token under the "token" header in the same way.
        header.put("token", TokenUtils.getToken());
        HttpUtil.post(Constant.userinfo_url, header, "", new HttpUtil.OnRequestCallBack(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero code appends the server's msg to the prefix, for example
                    // "用户信息加载失败,token expired".
                    if (jsonObject.getInt("code") != 0){
                        iv.failed("用户信息加载失败,"+jsonObject.getString("msg"));
                    }else{
                        JSONObject data = jsonObject.getJSONObject("data");
                        // When "user" is null or missing, nothing in UserConstant changes, yet the
                        // view still gets success(null).
                        if (!data.isNull("user")){
                            JSONObject user = data.getJSONObject("user");
                            UserConstant.setName(user.getString("nickName"));
                            UserConstant.setAvatar(user.getString("avatarUrl"));
                            UserConstant.setFreightTime(user.getInt("freightTime"));
                            UserConstant.setIntegral(user.getInt("integral"));

                            // VIP state is only touched when isVip is 1 and a "vip" object is
                            // present; in every other case the stored VIP flag and dates stay as
                            // they were.
                            if(user.getInt("isVip") == 1){
                                if (!data.isNull("vip")){
                                    JSONObject vip = data.getJSONObject("vip");
                                    String startTime = vip.getString("vipStartTime");
                                    String endTime = vip.getString("vipEndTime");
                                    // If the seconds value from DateUtil.getTwoSec(end, now) is
                                    // positive, the start and end dates are stored with flag 1;
                                    // zero or negative sets the flag to 0.
                                    if (DateUtil.getTwoSec(DateUtil.strToDate(endTime),DateUtil.getNow()) > 0){
                                        UserConstant.setVip(startTime,endTime,1);
                                    }else{
                                        UserConstant.setVip(0);
                                    }
                                }
                            }
                        }
                        //更新用户
                        iv.success(null);
                    }
                } catch (Exception e) {
                    // Any missing key or bad date lands here, but setters that already ran stay
                    // applied: for example, a missing "integral" leaves the new name, avatar and
                    // freightTime stored before failed is called.
                    iv.failed("加载失败");
                }
            }

            @Override
            public void onError(String error) {
                // The transport error text is dropped; the view only sees the fixed message.
                iv.failed("加载失败");
            }
        });
    }

    /**
     * 注销账户
     */
    public void cancelUser(){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        HttpUtil.post(Constant.cancelUser_url, header, "", new HttpUtil.OnRequestCallBack(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0){
                        iv.failed("注销失败,"+jsonObject.getString("msg"));
                    }else{
                        // Only the server state changes here; this method clears no local token or
                        // UserConstant data.
                        iv.success(null);
                    }
                } catch (Exception e) {
                    iv.failed("注销失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("注销失败");
            }
        });
    }

    /**
     * 获取积分历史
     */
    public void integrals(int currentPage){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Integer> map = new HashMap<>();
        // The request body is {"current": currentPage}.
        map.put("current",currentPage);
        HttpUtil.post(Constant.integralList_url, header, JsonUtil.toJson(map), new HttpUtil.OnRequestCallBack(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0){
                        iv.failed(jsonObject.getString("msg"));
                    }else{
                        JSONArray data = jsonObject.getJSONArray("data");
                        // Gson maps the "data" array onto IntegralData items; an empty array gives
                        // an empty list, which is still passed to success.
                        List<IntegralData> integralData = new Gson().fromJson(data.toString(), new TypeToken<List<IntegralData>>(){}.getType());
                        iv.success(integralData);
                    }
                } catch (Exception e) {
                    iv.failed("请求失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("请求失败");
            }
        });
    }

    /**
     * 增加积分
     */
    public void addIntegral(int integral,String type){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("integral", integral);
        map.put("type", type);
        HttpUtil.post(Constant.increaseIntegral_url, header, JsonUtil.toJson(map), new HttpUtil.OnRequestCallBack(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0){
                        iv.failed(jsonObject.getString("msg"));
                    }else{
                        // This local shadows the integral parameter: the amount the server returns
                        // in "data" is what gets added and reported. For example, a local total of
                        // 100 with data 5 becomes 105, and the view receives success(5).
                        int integral = jsonObject.getInt("data");
                        UserConstant.setIntegral(UserConstant.integral + integral);
                        iv.success(integral);
                    }
                } catch (Exception e) {
                    iv.failed("请求失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("请求失败");
            }
        });
    }

    /**
     * 反馈
     */
    public void feedback(String description,String title){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());
        Map<String, Object> map = new HashMap<String, Object>();
        // The request body is {"title": title, "description": description}.
        map.put("title", title);
        map.put("description", description);
        HttpUtil.post(Constant.feedback_link, header, JsonUtil.toJson(map), new HttpUtil.OnRequestCallBack(){

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0){
                        iv.failed(jsonObject.getString("msg"));
                    }else{
                        iv.success(null);
                    }
                } catch (Exception e) {
                    iv.failed("意见反馈失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("意见反馈失败");
            }
        });
    }

}
