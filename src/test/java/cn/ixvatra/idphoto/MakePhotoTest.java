/*
 * Walks a photo from the size detail page, through the gallery or the camera, into the editing
 * page, then changes its background colour and outfit, which the local server's ImageMaker draws.
 * Results are checked by pixel colour through shows against ImageMaker.COLORS, and through the
 * server's picture store. Permission and camera answers are given by hand through Robolectric's
 * shadows, so each step that waits on the system is answered explicitly. DataLink static fields
 * carry the chosen size and the server's results between pages, so each test sets
 * DataLink.checkSize before launching a page.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatra.idphoto.activity.CameraActivity;
import cn.ixvatra.idphoto.activity.LoginActivity;
import cn.ixvatra.idphoto.activity.MkPictureActivity;
import cn.ixvatra.idphoto.activity.SizeDetailActivity;
import cn.ixvatra.idphoto.adapter.ClothesListAdapter;
import cn.ixvatra.idphoto.base.DataLink;
import cn.ixvatra.idphoto.entity.Clothes;
import cn.ixvatra.idphoto.utils.TokenUtils;

import com.xuexiang.xui.widget.button.SmoothCheckBox;

import idphotoserver.ImageMaker;
import idphotoserver.Store;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Making a photo from the gallery or the camera, then changing its background
 * and outfit.
 */
public class MakePhotoTest extends AppTestCase {

    /**
     * Gives the RGB of a named background from ImageMaker.COLORS; the keys used here are tint,
     * blue, white, red and gradient-free solid colours only.
     */
    private static int colour(String key) {
        return ImageMaker.COLORS.get(key).getRGB();
    }

    @Test
    public void galleryPhotoIsMadeAndShownInTheSizesFirstColour() throws Exception {
        // 全国计算机等级考试 allows tint, blue, white and red, tint first.
        MkPictureActivity edit = makePhoto(60);
        // The picture the server made must be filed under size 60, the size passed to makePhoto.
        assertEquals(60, server.store().pictures.get(DataLink.makePhotoRes.getPicId()).sizeId);
        assertTrue(((SmoothCheckBox) edit.findViewById(R.id.photo_tint)).isChecked());
        // Tint, the size's first allowed colour, is both the checked box and what the photo shows
        // at first.
        waitFor("tint photo", () -> shows(edit.findViewById(R.id.photoImg), colour("tint")));
        for (int id : new int[]{R.id.photo_tint, R.id.photo_blue, R.id.photo_white, R.id.photo_red}) {
            assertTrue(visible(edit, id));
        }
        // Colours that the size does not allow are hidden, not just disabled.
        for (int id : new int[]{R.id.photo_grey, R.id.photo_gradient, R.id.photo_dark_blue}) {
            assertFalse(visible(edit, id));
        }
    }

    @Test
    public void anEmptyPickOnlyToasts() {
        signIn();
        DataLink.checkSize = size(1);
        SizeDetailActivity detail = launch(SizeDetailActivity.class);
        click(detail, R.id.goImport);
        // Answering the gallery with no file stands for a pick that returns nothing; the page must
        // toast and start no page.
        answerGallery(detail);
        assertEquals("未选择图片!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void cameraPhotoGoesOnLikeAnImportedOne() throws Exception {
        signIn();
        // Camera permission is granted up front, so the page goes straight to CameraActivity
        // without the permission request that the next test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DataLink.checkSize = size(1);
        SizeDetailActivity detail = launch(SizeDetailActivity.class);
        click(detail, R.id.goMake);
        // The detail page's camera request is kept so that CameraActivity's result can be handed
        // back to it later by hand.
        ShadowActivity.IntentForResult openCamera = shadowOf(detail).getNextStartedActivityForResult();
        CameraActivity camera = next(CameraActivity.class);

        // The device's part: its camera app writes the photo where it was asked to.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextIntent().getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg"));
        try (OutputStream out = camera.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(shot.toPath()));
        }
        // Returning RESULT_OK to CameraActivity makes it finish with RESULT_OK itself; its result
        // intent is then passed on to the detail page.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(detail).receiveResult(openCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        MkPictureActivity edit = next(MkPictureActivity.class);
        // Size 1's photo starts blue, its first colour.
        waitFor("blue photo", () -> shows(edit.findViewById(R.id.photoImg), colour("blue")));
    }

    @Test
    public void theCameraOpensOnlyOnceItsPermissionIsGranted() {
        signIn();
        DataLink.checkSize = size(1);
        SizeDetailActivity detail = launch(SizeDetailActivity.class);
        click(detail, R.id.goMake);
        // A denial must start no page, so the camera stays closed.
        answerPermission(detail, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Clicking again makes a new permission request; granting this one starts CameraActivity.
        click(detail, R.id.goMake);
        answerPermission(detail, PackageManager.PERMISSION_GRANTED);
        assertEquals(CameraActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /**
     * Answers the page's request for the camera the way the system does.
     */
    private static void answerPermission(Activity page, int result) {
        // The permission dialog is an activity started for a result with the REQUEST_PERMISSIONS
        // action; the answer uses the same extras, names and results as parallel arrays of equal
        // length.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent().getAction());
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        // idle runs the page's permission callback before the caller checks what the page started.
        idle();
    }

    @Test
    public void aRefusedTokenAsksToSignInAgain() throws Exception {
        signIn();
        // Clearing the server's tokens leaves the app holding a token the server no longer knows,
        // so uploading the picked face gets refused.
        server.store().tokens.clear();
        DataLink.checkSize = size(1);
        SizeDetailActivity detail = launch(SizeDetailActivity.class);
        click(detail, R.id.goImport);
        answerGallery(detail, photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg")));
        next(LoginActivity.class);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        // The refused token must also be dropped locally, not only send the user to the login
        // page.
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void coloursAndOutfitsChangeThePhoto() throws Exception {
        MkPictureActivity edit = makePhoto(1);
        ImageView photo = edit.findViewById(R.id.photoImg);
        click(edit, R.id.photo_red);
        waitFor("red photo", () -> shows(photo, colour("red")));

        // A man's outfit: the server's photo with the outfit, marked in every list.
        click(edit, R.id.changeClothesLayout);
        click(edit, R.id.tab_man);
        RecyclerView men = edit.findViewById(R.id.menWearList);
        click(row(men, 1));
        // shows with true holds for the plain photo of a colour, so red still showing while the
        // plain check fails means the outfit was drawn onto the red photo.
        waitFor("outfit photo", () -> DataLink.makeClothesRes != null && shows(photo, colour("red")) && !shows(photo, colour("red"), true));
        assertEquals("boy_01", DataLink.makeClothesRes.getClothesKey());
        // Selection is shared across the men's and women's lists: picking a man's outfit clears
        // the women's row 0 as well.
        assertTrue(item(men, 1).isSelect());
        assertFalse(item(edit.findViewById(R.id.womenWearList), 0).isSelect());

        click(edit, R.id.photo_gradient);
        // Gradient is refused with a toast while an outfit is on.
        assertEquals("暂不支持渐变色换装！", ShadowToast.getTextOfLatestToast());
        // A new colour with the outfit on asks the server again.
        click(edit, R.id.photo_white);
        waitFor("white outfit photo", () -> shows(photo, colour("white")) && !shows(photo, colour("white"), true));

        // "None" takes the outfit off: the plain photo of the colour.
        click(row(men, 0));
        waitFor("plain white photo", () -> shows(photo, colour("white"), true));
        assertTrue(item(men, 0).isSelect());
    }

    @Test
    public void aFailedOutfitCanBeAskedForAgain() throws Exception {
        MkPictureActivity edit = makePhoto(1);
        ImageView photo = edit.findViewById(R.id.photoImg);
        click(edit, R.id.changeClothesLayout);
        click(edit, R.id.tab_man);
        RecyclerView men = edit.findViewById(R.id.menWearList);
        // The server has lost the picture for a while, so the outfit fails.
        Map<Long, Store.Picture> pictures;
        // The store is locked while its pictures are swapped out, since the server's threads use
        // the same store.
        synchronized (server.store()) {
            // A copy is kept so that the same pictures can be put back afterwards.
            pictures = new HashMap<>(server.store().pictures);
            server.store().pictures.clear();
        }
        click(row(men, 1));
        waitForToast("照片不存在");
        // The failed outfit request must not leave a thread waiting in a loop.
        assertNoThreadWaitsInALoop();

        synchronized (server.store()) {
            server.store().pictures.putAll(pictures);
        }
        // The same row is clicked again; a new request must go out even though the row was picked
        // before.
        click(row(men, 1));
        waitFor("outfit photo", () -> DataLink.makeClothesRes != null && shows(photo, colour("blue")) && !shows(photo, colour("blue"), true));
    }

    /**
     * Reads the Clothes entry behind a row straight from the adapter's data, where its isSelect
     * flag lives.
     */
    private static Clothes item(RecyclerView list, int position) {
        return ((ClothesListAdapter) list.getAdapter()).getData().get(position);
    }
}
