package com.calravel.chaguli.community;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.global.SharePreferenceManager;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.community.FoundAddActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.community.SearchArticleActivity;
import com.calravel.chaguli.ui.activity.home.SearchActivity;
import com.calravel.chaguli.ui.activity.me.PostingHistoryActivity;
import com.calravel.chaguli.ui.fragment.CommunityFragment;
import com.calravel.softstaolibrary.library.widget.TitleBar;

import android.os.Looper;


import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community jobs J34-J40, run through the screens against the server stand-in. */
public class CommunityTest extends AppTest {

    @After
    public void clearGallery() {
        System.clearProperty("galleryfinal.dir");
    }

    /** A tap, then the next frame, as between a user's taps. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static MainActivity main;

    /** The community tab of a freshly started main screen, after its first list arrived. */
    private static CommunityFragment community() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.community_radio));
        CommunityFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof CommunityFragment) f = (CommunityFragment) x;
        RecyclerView list = f.getView().findViewById(R.id.content);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return f;
    }

    /** The i-th view of a screen's title bar: 0 left icon, 2 search box, 3 right icon. */
    private static View bar(TitleBar t, int i) {
        return ((ViewGroup) ((ViewGroup) t.getMainView()).getChildAt(0)).getChildAt(i);
    }

    private static TitleBar bar(Fragment f) {
        for (Fragment x : f.getChildFragmentManager().getFragments()) if (x instanceof TitleBar) return (TitleBar) x;
        return null;
    }

    private static TitleBar bar(Activity a) {
        return (TitleBar) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("titleBar");
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view showing this text (tabs and title bar texts carry no ids). */
    private static View text(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View x = text(((ViewGroup) v).getChildAt(i), s);
            if (x != null) return x;
        }
        return null;
    }

    /** A GET to the server as the logged-in app (its session cookie), for checking the server's state. */
    private static String api(String query) throws Exception {
        URLConnection c = new URL("http://api.example/api.php?" + query).openConnection();
        c.setRequestProperty("Cookie", SharePreferenceManager.getInstance().getCookie());
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static FoundDetailActivity detail(String id) {
        FoundDetailActivity d = launch(FoundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoundDetailActivity.class).putExtra("articleId", id));
        waitUntil(() -> !text(d, R.id.name).isEmpty());
        return d;
    }

    /** The page scrolled to its end, as a finger pushes it up. */
    private static void scrollToEnd(ScrollView page) {
        page.scrollTo(0, page.getChildAt(0).getHeight());
    }

    @Test
    public void communityListsArticlesByCategoryTab() throws Exception {
        login(BUYER);
        for (int i = 0; i < 17; i++) api("app=article&act=add&type_id=1&title=t" + i + "&content=c");
        CommunityFragment f = community();
        RecyclerView list = f.getView().findViewById(R.id.content);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(16, list.getChildCount());
        scrollToEnd(f.getView().findViewById(R.id.scrollView));
        waitUntil(() -> list.getAdapter().getItemCount() == 18);
        assertEquals("如何冲泡正山小种", row(list, 17, R.id.title));
        click(text(f.getView(), "品鉴"));
        waitUntil(() -> "春茶品鉴会记".equals(row(list, 0, R.id.title)));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.roll_pager).getVisibility());
        click(row(list, 0));
        FoundDetailActivity detail = next(main, FoundDetailActivity.class);
        waitUntil(() -> "春茶品鉴会记".equals(text(detail, R.id.name)));
    }

    @Test
    public void searchSendsTheTypedKeyword() {
        CommunityFragment f = community();
        click(bar(bar(f), 3));
        SearchArticleActivity search = next(main, SearchArticleActivity.class);
        RecyclerView list = search.findViewById(R.id.list);
        ((EditText) bar(bar(search), 2)).setText("龙井");
        click(text(bar(search).getMainView(), "搜文章"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "春茶品鉴会记".equals(row(list, 0, R.id.title)));
        ((EditText) bar(bar(search), 2)).setText("乌龙");
        click(text(bar(search).getMainView(), "搜文章"));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void detailShowsPicturesLikersCommentsGoodsAndPagesComments() throws Exception {
        FoundDetailActivity d = detail("1");
        assertEquals("1", text(d, R.id.likes));
        assertEquals("(1)", text(d, R.id.comments));
        assertEquals(2, count(d, R.id.pics_view));
        assertEquals(1, count(d, R.id.zan_rv));
        assertEquals(1, count(d, R.id.comments_rv));
        assertEquals(View.VISIBLE, d.findViewById(R.id.about_goods).getVisibility());
        click(row(d.findViewById(R.id.goods_list), 0));
        assertEquals("1", next(d, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
        assertEquals(View.GONE, detail("3").findViewById(R.id.about_goods).getVisibility());

        login(BUYER);
        for (int i = 0; i < 17; i++) api("app=article&act=comment&article_id=1&content=c" + i);
        FoundDetailActivity paged = detail("1");
        assertEquals(16, count(paged, R.id.comments_rv));
        scrollToEnd(paged.findViewById(R.id.scrollView));
        waitUntil(() -> count(paged, R.id.comments_rv) == 18);
        RecyclerView comments = paged.findViewById(R.id.comments_rv);
        assertEquals("c16", row(comments, 0, R.id.content));
        assertEquals("香气确实好[smile]", row(comments, 17, R.id.content));

        launch(FoundDetailActivity.class);
        waitForToast("该文章详情不存在，请重新点击");
    }

    @Test
    public void likeTogglesOnTheServer() throws Exception {
        FoundDetailActivity out = detail("3");
        click(out.findViewById(R.id.like_iv));
        waitForToast("您还未登录");
        next(out, LoginActivity.class);

        login(SELLER);
        FoundDetailActivity d = detail("3");
        View like = d.findViewById(R.id.like_iv);
        assertTrue(like.isSelected());
        click(like);
        waitForToast("取消点赞成功");
        assertEquals("1", text(d, R.id.likes));
        assertEquals(1, count(d, R.id.zan_rv));
        assertTrue(api("app=article&act=detail&id=3").contains("\"likes\":\"1\""));
        click(like);
        waitForToast("点赞成功");
        assertEquals("2", text(d, R.id.likes));
        assertTrue(like.isSelected());
        assertTrue(api("app=article&act=detail&id=3").contains("\"liked\":1"));
    }

    @Test
    public void commentWithEmojiIsPostedAndShown() {
        login(BUYER);
        FoundDetailActivity d = detail("2");
        click(d.findViewById(R.id.emotion_bt));
        assertEquals(View.VISIBLE, d.findViewById(R.id.face_view).getVisibility());
        GridView faces = (GridView) ((ViewGroup) d.findViewById(R.id.face_view)).getChildAt(0);
        EditText box = d.findViewById(R.id.comment_et);
        box.setText("好茶");
        box.setSelection(2);
        faces.performItemClick(null, 11, 11);
        assertEquals("好茶[喜欢]", box.getText().toString());
        faces.performItemClick(null, 13, 13);
        assertEquals("好茶", box.getText().toString());
        faces.performItemClick(null, 11, 11);
        click(d.findViewById(R.id.send));
        waitForToast("评论成功");
        waitUntil(() -> count(d, R.id.comments_rv) == 1);
        assertEquals("", box.getText().toString());
        assertEquals("(1)", text(d, R.id.comments));
        TextView shown = row(d.findViewById(R.id.comments_rv), 0).findViewById(R.id.content);
        assertEquals("好茶[喜欢]", shown.getText().toString());
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 6, ImageSpan.class).length);
    }

    @Test
    public void publishChecksFieldsUploadsPicturesAndLinksGoods() throws Exception {
        CommunityFragment f = community();
        click(bar(bar(f), 0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);

        login(BUYER);
        f = community();
        click(bar(bar(f), 0));
        FoundAddActivity add = next(main, FoundAddActivity.class);
        waitUntil(() -> count(add, R.id.tabs) == 3);
        View submit = add.findViewById(R.id.submit);
        click(submit);
        assertEquals("请选择一种类别", ShadowToast.getTextOfLatestToast());
        click(row(add.findViewById(R.id.tabs), 2));
        click(submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("新帖");
        click(submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.content)).setText("正文");

        File dir = Files.createTempDirectory("gallery").toFile(), png = new File(dir, "a.png");
        dir.deleteOnExit();
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("galleryfinal.dir", dir.getPath());
        for (int n = 1; n <= 3; n++) {
            int want = n;
            click(add.findViewById(R.id.pull_img));
            waitUntil(() -> count(add, R.id.pics) == want);
        }
        click(add.findViewById(R.id.pull_img));
        assertEquals("最多上传3张图片", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.about_goods));
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        SearchActivity search = next(add, SearchActivity.class);
        ((EditText) bar(bar(search), 2)).setText("龙井");
        click(text(bar(search).getMainView(), "搜索"));
        RecyclerView goods = search.findViewById(R.id.search_list);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        click(row(goods, 0));
        assertTrue(search.isFinishing());
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(1, count(add, R.id.goods_list));
        click(submit);
        waitForToast("发表成功");
        assertTrue(add.isFinishing());
        String mine = api("app=article&act=index&type_id=3");
        assertTrue(mine, mine.contains("\"title\":\"新帖\""));
        assertTrue(mine, mine.contains("http://api.example/uploads/3.png"));
        String shown = api("app=article&act=detail&id=4");
        assertTrue(shown, shown.contains("西湖龙井"));
    }

    @Test
    public void myPostsListAndDelete() throws Exception {
        login(BUYER);
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.me_radio));
        click(main.findViewById(R.id.posting));
        PostingHistoryActivity posts = next(main, PostingHistoryActivity.class);
        RecyclerView list = posts.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String first = row(list, 0, R.id.title);
        row(list, 0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        String left = api("app=member&act=article");
        assertTrue(left, !left.contains(first) && left.contains(row(list, 0, R.id.title)));
    }
}
