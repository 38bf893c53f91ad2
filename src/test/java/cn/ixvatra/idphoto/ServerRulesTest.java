/*
 * Checks the server rules that the size and account pages depend on, calling the presenters
 * directly instead of going through a page. Each call turns the view callbacks into a
 * CompletableFuture and waits at most 10 seconds, so a reply that never arrives fails the test
 * instead of hanging it. Size lists are parsed from the raw JSON string the presenter hands over.
 */
package cn.ixvatra.idphoto;

import static org.junit.Assert.assertEquals;

import cn.ixvatra.idphoto.entity.PhotoSize;
import cn.ixvatra.idphoto.presenter.PhotoSizePresenter;
import cn.ixvatra.idphoto.presenter.UserPresenter;
import cn.ixvatra.idphoto.presenter.view.IUserView;
import cn.ixvatra.idphoto.presenter.view.IView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The server rules that the size and account pages rest on, through the app's presenters.
 */
public class ServerRulesTest extends AppTestCase {

    @Test
    public void sizePagesFilterByTypeAndWord() throws Exception {
        // Type 4 has five sizes in pages of three: page 1 has 3, page 2 has 2 and page 3 has none.
        // Type 2 has no sizes at all.
        assertEquals(3, sizes(1, 4, null).size());
        assertEquals(2, sizes(2, 4, null).size());
        assertEquals(0, sizes(3, 4, null).size());
        assertEquals(0, sizes(1, 2, null).size());
        List<String> names = new ArrayList<>();
        // With no type, a word search runs across every type and keeps the server's order.
        for (PhotoSize size : sizes(1, null, "会计")) {
            names.add(size.getName());
        }
        assertEquals(List.of("中级会计职称考试", "高级会计职称考试"), names);
    }

    @Test
    public void callsNeedingATokenAreRefusedWithoutOne() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        new UserPresenter(new IUserView() {
            @Override
            public void success(Object obj) {
                answer.complete("success");
            }

            @Override
            public void failed(String msg) {
                answer.complete(msg);
            }
        }).integrals(1);
        // Without a token, the integrals call fails with the server's message instead of returning
        // data.
        assertEquals("请先登录", answer.get(10, TimeUnit.SECONDS));
    }

    /**
     * A failure completes the future exceptionally, so get throws an ExecutionException wrapping
     * an AssertionError that carries the server's message. Success data is a JSON array of
     * PhotoSize.
     */
    private static List<PhotoSize> sizes(int page, Integer type, String word) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        new PhotoSizePresenter(new IView() {
            @Override
            public void success(Integer code, String data) {
                answer.complete(data);
            }

            @Override
            public void failed(String msg) {
                answer.completeExceptionally(new AssertionError(msg));
            }
        }).photoSizeList(page, type, word);
        return new Gson().fromJson(answer.get(10, TimeUnit.SECONDS), new TypeToken<List<PhotoSize>>() {}.getType());
    }
}
