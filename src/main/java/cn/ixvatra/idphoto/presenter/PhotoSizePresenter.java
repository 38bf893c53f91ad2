/*
 * Fetches a list of photo sizes with optional type and keyword filters and passes the reply's data
 * field to an IView as raw text under tag 1. Unlike the other presenters, it adds no token header.
 */
package cn.ixvatra.idphoto.presenter;

import cn.ixvatra.idphoto.base.Constant;
import cn.ixvatra.idphoto.presenter.view.IView;
import cn.ixvatra.idphoto.utils.HttpUtil;

import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhotoSizePresenter {
    private IView iv;

    public PhotoSizePresenter(IView iv) {
        this.iv = iv;
    }

    /**
     * 尺寸集合
     */
    public void photoSizeList(Integer current, Integer type, String word){
        Map<String, String> header = Constant.getHeader();
        Map<String, Object> body = new HashMap<>();
        body.put("current", current);
        // type and word are added only when given, so a null type or an empty word leaves the key
        // out rather than sending null; e.g. (1, null, "") sends {"current":1}.
        if (null != type){
            body.put("type", type);
        }
        if (! StringUtils.isEmpty(word)){
            body.put("word", word);
        }
        String json = JsonUtil.toJson(body);

        HttpUtil.post(Constant.photoSizeList_link, header, json, new HttpUtil.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Integer code = json.getInt("code");
                    if (0 == code){
                        // data is kept as a string for the view to parse; if data is missing,
                        // getString throws into the catch.
                        String data = json.getString("data");
                        iv.success(1, data);
                    } else {
                        iv.failed(json.getString("msg"));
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
}
