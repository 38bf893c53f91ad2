/*
 * Loads the user's check-in status and performs a check-in, updating the cached profile in
 * UserConstant and reporting to an ISignView with tag 1 for the status and tag 2 for a check-in.
 * data() fetches the status with GET and copies name, avatar, freight time, points and VIP state
 * into UserConstant before passing any sign record to the view. sign() posts an empty body and
 * adds the awarded points to the cached total. Either call may pass a null SignData to success
 * when the reply lacks the record.
 */
package cn.ixvatra.idphoto.presenter;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.base.UserConstant;
import cn.ixvatra.idphoto.entity.SignData;
import cn.ixvatra.idphoto.presenter.view.ISignView;
import cn.ixvatra.idphoto.utils.DateUtil;
import cn.ixvatra.idphoto.utils.HttpUtil;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xutil.net.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public class SignPresenter {
    private ISignView iv;

    public SignPresenter(ISignView iv) {
        this.iv = iv;
    }

    /**
     * 获取用户签到状态
     */
    public void data(){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());

        HttpUtil.get(Constant.signdata_url, header, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        SignData signData = null;
                        JSONObject jo = json.getJSONObject("data");
                        // 用户信息
                        if (! jo.isNull("user")){
                            // These reads throw if any of the four fields is missing, which goes
                            // to the catch; fields stored before the throw stay updated in
                            // UserConstant.
                            JSONObject user = jo.getJSONObject("user");

                            UserConstant.setName(user.getString("nickName"));
                            UserConstant.setAvatar(user.getString("avatarUrl"));
                            UserConstant.setFreightTime(user.getInt("freightTime"));
                            UserConstant.setIntegral(user.getInt("integral"));

                            // 判断是不是vip用户
                            if (1 == user.getInt("isVip")){
                                // Reached only when isVip is 1; for other users, or when vip is
                                // null, the stored VIP state is left as it was.
                                if (! jo.isNull("vip")) {
                                    JSONObject vip = jo.getJSONObject("vip");

                                    String vipStartTime = vip.getString("vipStartTime");
                                    String vipEndTime = vip.getString("vipEndTime");
                                    // A positive DateUtil.getTwoSec result for the end time
                                    // against now stores start, end and flag 1; zero or negative
                                    // stores flag 0.
                                    if (DateUtil.getTwoSec(DateUtil.strToDate(vipEndTime), DateUtil.getNow()) > 0) {
                                        UserConstant.setVip(vipStartTime, vipEndTime, 1);
                                    } else {
                                        UserConstant.setVip(0);
                                    }
                                }
                            }
                        }
                        // 签到信息
                        if (! jo.isNull("sign")){
                            // A missing or null sign leaves signData null, and that null is still
                            // passed to success.
                            signData = JsonUtil.fromJson(jo.getJSONObject("sign").toString(), SignData.class);
                        }
                        iv.success(1, signData);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("加载失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("加载失败");
            }
        });
    }

    /**
     * 用户签到
     */
    public void sign(){
        Map<String, String> header = Constant.getHeader();
        header.put("token", TokenUtils.getToken());

        // The check-in sends no parameters; an empty string is posted as the body.
        HttpUtil.post(Constant.createSign_url, header, "", new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        JSONObject jo = json.getJSONObject("data");
                        SignData signData = null;
                        if (! jo.isNull("signVO")){
                            signData = JsonUtil.fromJson(jo.getJSONObject("signVO").toString(), SignData.class);
                        }
                        if (! jo.isNull("addIntegral")){
                            Integer addIntegral = jo.getInt("addIntegral");
                            // Adds to the cached total rather than fetching it again, e.g.
                            // integral 120 with addIntegral 5 stores 125.
                            UserConstant.setIntegral(UserConstant.integral + addIntegral);
                            if (null == signData){
                                // A SignData is created when signVO was absent, so the awarded
                                // points can still reach the view.
                                signData = new SignData();
                            }
                            signData.setIntegral(addIntegral);
                        }
                        iv.success(2, signData);
                    } else {
                        iv.failed(json.getString("msg"));
                    }
                } catch (Exception e) {
                    iv.failed("加载失败");
                }
            }

            @Override
            public void onError(String error) {
                iv.failed("加载失败");
            }
        });
    }
}
