/*
 * Small page helpers: opening a link, two confirmation dialogs built with MaterialDialog, and a
 * gallery request preset to images and the app's image engine.
 */
package cn.ixvatra.idphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * Helpers of the pages.
 */
public class Utils {

    /**
     * Opens url in the browser.
     */
    public static void goWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when context is not an activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app can view the url.
        context.startActivity(intent);
    }

    /**
     * 隐私政策弹窗: agreeing calls onAgree; refusing closes the page.
     */
    public static void showPrivacyDialog(Activity activity, MaterialDialog.SingleButtonCallback onAgree) {
        // Not cancelable, so back or a touch outside cannot close it; only a button does.
        new MaterialDialog.Builder(activity)
                .title("用户协议和隐私政策")
                .content("感谢您使用证件照！请您阅读并同意《用户协议》和《隐私政策》：为制作证件照，我们会使用您选择或拍摄的照片，并在您登录后保存您的订单和积分。")
                .positiveText("同意")
                .negativeText("不同意")
                .onPositive(onAgree)
                .onNegative((dialog, which) -> activity.finish())
                .cancelable(false)
                .show();
    }

    /**
     * 开通会员确认
     */
    public static void showVipDialog(Context context, MaterialDialog.SingleButtonCallback onConfirm) {
        // Cancel or back just closes the dialog without calling onConfirm.
        new MaterialDialog.Builder(context)
                .title("开通会员")
                .content("确定开通会员吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onConfirm)
                .show();
    }

    /**
     * The gallery of images, shown with the app's own image loading.
     */
    public static PictureSelectionModel getPictureSelector(Fragment fragment) {
        // The caller still sets further options and starts it, for instance with forResult.
        return PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.get());
    }
}
