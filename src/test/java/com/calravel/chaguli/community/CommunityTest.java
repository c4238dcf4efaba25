/*
 * Drives the community screens through Robolectric: category tabs with a paged article list,
 * keyword search, the article detail with likes, comments and linked goods, commenting with emoji,
 * publishing with pictures and a linked goods, and deleting one's own posts. Each test seeds data
 * with api calls as a logged-in user, works the screens through the AppTest helpers, and then
 * checks both the views and what the server returns. The static main field is set by community()
 * and read by tests that call it, so a test must call community() or assign main itself before
 * using it. clearGallery removes the picture folder property that the publish test sets.
 */
package com.calravel.chaguli.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.activity.community.FoundAddActivity;
import com.calravel.chaguli.ui.activity.community.FoundDetailActivity;
import com.calravel.chaguli.ui.activity.community.SearchArticleActivity;
import com.calravel.chaguli.ui.activity.home.SearchActivity;
import com.calravel.chaguli.ui.activity.me.PostingHistoryActivity;
import com.calravel.chaguli.ui.fragment.CommunityFragment;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community, run through its screens against the server stand-in. */
public class CommunityTest extends AppTest {

    /**
     * Runs after every test so that the picture folder set by the publish test does not carry over
     * into later tests.
     */
    @After
    public void clearGallery() {
        System.clearProperty("galleryfinal.dir");
    }

    /**
     * Main screen most recently launched by community() or by a test itself; asked, next and back
     * calls in a test refer to this one.
     */
    private static MainActivity main;

    /** The community tab of a freshly started main screen, after its first list arrived. */
    private static CommunityFragment community() {
        main = launch(MainActivity.class);
        tap(main, R.id.community_radio);
        CommunityFragment f = null;
        // Keeps the last CommunityFragment found among the attached fragments; if none is
        // attached, f stays null and the next line throws NullPointerException.
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof CommunityFragment) f = (CommunityFragment) x;
        RecyclerView list = f.getView().findViewById(R.id.content);
        // Returns only after the first page has arrived, so callers can count rows straight away.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return f;
    }

    /**
     * Throws ClassCastException if the view with that id is not a RecyclerView.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * The article id travels as the "articleId" extra; a non-empty name view is the sign that the
     * detail has loaded.
     */
    private static FoundDetailActivity detail(String id) {
        FoundDetailActivity d = launch(FoundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoundDetailActivity.class).putExtra("articleId", id));
        waitUntil(() -> !text(d, R.id.name).isEmpty());
        return d;
    }

    @Test
    public void communityListsArticlesByCategoryTab() {
        login(BUYER);
        // Seventeen added articles in type 1 fill more than one page, so both the first page and
        // paging can be checked.
        for (int i = 0; i < 17; i++) api(BUYER, "app=article&act=add&type_id=1&title=t" + i + "&content=c", null);
        CommunityFragment f = community();
        RecyclerView list = f.getView().findViewById(R.id.content);
        assertEquals(16, list.getAdapter().getItemCount());
        // All 16 rows of the first page are laid out as children, not only the visible ones.
        assertEquals(16, list.getChildCount());
        scrollToEnd(f.getView().findViewById(R.id.scrollView));
        // Scrolling to the end fetches the next page, bringing the count from 16 to 18: the 17
        // added articles plus one that already existed, which sorts last.
        waitUntil(() -> list.getAdapter().getItemCount() == 18);
        assertEquals("如何冲泡正山小种", text(row(list, 17), R.id.title));
        tap(row(list, 0));
        asked(main, FoundDetailActivity.class);
        back(main);
        // Returning from the detail reloads the list, so the count first leaves 18.
        waitUntil(() -> list.getAdapter().getItemCount() != 18);
        assertEquals(16, list.getAdapter().getItemCount());
        // Sixteen distinct titles show that the reload replaced the list with one fresh page
        // instead of appending to it.
        assertEquals(16, new HashSet<>(column(list, R.id.title)).size());
        // Switching the category tab replaces the list; the first row of that category is the
        // expected article.
        tapText(f.getView(), "品鉴");
        waitUntil(() -> "春茶品鉴会记".equals(text(row(list, 0), R.id.title)));
        RollPagerView roll = f.getView().findViewById(R.id.roll_pager);
        assertEquals(View.VISIBLE, roll.getVisibility());
        ((ViewPager) roll.getChildAt(0)).setCurrentItem(1, false);
        roll.performClick(); // an ad of a kind this app doesn't know does nothing
        // Tapping the banner started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(row(list, 0));
        FoundDetailActivity detail = next(main, FoundDetailActivity.class);
        waitUntil(() -> "春茶品鉴会记".equals(text(detail, R.id.name)));
    }

    @Test
    public void searchSendsTheTypedKeyword() {
        CommunityFragment f = community();
        // Bar item 3 in the fragment's child fragments opens article search.
        tap(bar(f.getChildFragmentManager(), 3));
        SearchArticleActivity search = next(main, SearchArticleActivity.class);
        RecyclerView list = search.findViewById(R.id.list);
        ((EditText) bar(search.getSupportFragmentManager(), 2)).setText("龙井");
        tapText(decor(search), "搜文章");
        // The first keyword matches exactly one article.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "春茶品鉴会记".equals(text(row(list, 0), R.id.title)));
        ((EditText) bar(search.getSupportFragmentManager(), 2)).setText("乌龙");
        tapText(decor(search), "搜文章");
        // The second keyword matches nothing, and the empty layout must then be visible.
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void detailShowsPicturesLikersCommentsGoodsAndPagesComments() {
        // Article 1 carries one like, one comment, two pictures, one liker and a linked goods.
        FoundDetailActivity d = detail("1");
        assertEquals("1", text(d, R.id.likes));
        assertEquals("(1)", text(d, R.id.comments));
        assertEquals(2, count(d, R.id.pics_view));
        assertEquals(1, count(d, R.id.zan_rv));
        assertEquals(1, count(d, R.id.comments_rv));
        assertEquals(View.VISIBLE, d.findViewById(R.id.about_goods).getVisibility());
        tap(row(d.findViewById(R.id.goods_list), 0));
        // The goods row passes its id on as the "goodsId" extra.
        assertEquals("1", next(d, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
        // Article 3 has no linked goods, so its goods section is hidden.
        assertEquals(View.GONE, detail("3").findViewById(R.id.about_goods).getVisibility());

        login(BUYER);
        // Seventeen new comments plus the existing one make 18: the first page holds 16 and
        // scrolling loads the last 2.
        for (int i = 0; i < 17; i++) api(BUYER, "app=article&act=comment&article_id=1&content=c" + i, null);
        FoundDetailActivity paged = detail("1");
        assertEquals(16, count(paged, R.id.comments_rv));
        scrollToEnd(paged.findViewById(R.id.scrollView));
        waitUntil(() -> count(paged, R.id.comments_rv) == 18);
        RecyclerView comments = paged.findViewById(R.id.comments_rv);
        // Comments come newest first, so the last one added heads the list and the original
        // comment ends it at index 17.
        assertEquals("c16", text(row(comments, 0), R.id.content));
        assertEquals("香气确实好[smile]", text(row(comments, 17), R.id.content));

        // Started with no articleId extra, the detail screen only shows a toast.
        launch(FoundDetailActivity.class);
        waitForToast("该文章详情不存在，请重新点击");
    }

    @Test
    public void likeTogglesOnTheServer() {
        FoundDetailActivity out = detail("3");
        // While logged out, the like button shows a toast and opens the login screen.
        tap(out, R.id.like_iv);
        waitForToast("您还未登录");
        next(out, LoginActivity.class);

        login(SELLER);
        FoundDetailActivity d = detail("3");
        View like = d.findViewById(R.id.like_iv);
        // The seller has already liked article 3, so the button starts selected and the count
        // starts at 2.
        assertTrue(like.isSelected());
        tap(like);
        waitForToast("取消点赞成功");
        assertEquals("1", text(d, R.id.likes));
        assertEquals(1, count(d, R.id.zan_rv));
        // The server confirms the unlike, not just the screen.
        assertTrue(api(SELLER, "app=article&act=detail&id=3", null).toString().contains("\"likes\":\"1\""));
        tap(like);
        // A second tap likes again: the count returns to 2 and the server reports the article as
        // liked.
        waitForToast("点赞成功");
        assertEquals("2", text(d, R.id.likes));
        assertTrue(like.isSelected());
        assertTrue(api(SELLER, "app=article&act=detail&id=3", null).toString().contains("\"liked\":1"));
    }

    @Test
    public void commentWithEmojiIsPostedAndShown() {
        login(BUYER);
        FoundDetailActivity d = detail("2");
        // The emotion button shows the face grid, whose first child is the GridView of faces.
        tap(d, R.id.emotion_bt);
        assertEquals(View.VISIBLE, d.findViewById(R.id.face_view).getVisibility());
        GridView faces = (GridView) ((ViewGroup) d.findViewById(R.id.face_view)).getChildAt(0);
        EditText box = d.findViewById(R.id.comment_et);
        box.setText("好茶]");
        box.setSelection(3);
        faces.performItemClick(null, 13, 13); // the delete key takes a "]" with no "[" before it alone
        assertEquals("好茶", box.getText().toString());
        // Face 11 inserts its bracketed token at the caret.
        faces.performItemClick(null, 11, 11);
        assertEquals("好茶[喜欢]", box.getText().toString());
        // Delete removes the whole bracketed token in one step, not its last character.
        faces.performItemClick(null, 13, 13);
        assertEquals("好茶", box.getText().toString());
        faces.performItemClick(null, 11, 11);
        tap(d, R.id.send);
        waitForToast("评论成功");
        waitUntil(() -> count(d, R.id.comments_rv) == 1);
        // Sending clears the box and adds the comment to the list and the count.
        assertEquals("", box.getText().toString());
        assertEquals("(1)", text(d, R.id.comments));
        TextView shown = row(d.findViewById(R.id.comments_rv), 0).findViewById(R.id.content);
        assertEquals("好茶[喜欢]", shown.getText().toString());
        // The shown comment keeps its token text, and its six characters (two, bracket, two,
        // bracket) carry exactly one ImageSpan that draws the face.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 6, ImageSpan.class).length);
    }

    @Test
    public void publishChecksFieldsUploadsPicturesAndLinksGoods() throws Exception {
        CommunityFragment f = community();
        // Bar item 0 is the publish button; while logged out it shows a toast and opens login
        // instead.
        tap(bar(f.getChildFragmentManager(), 0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);

        login(BUYER);
        f = community();
        tap(bar(f.getChildFragmentManager(), 0));
        FoundAddActivity add = next(main, FoundAddActivity.class);
        // Three category tabs must load before the checks, since the first check is that a
        // category is chosen.
        waitUntil(() -> count(add, R.id.tabs) == 3);
        View submit = add.findViewById(R.id.submit);
        // Each submit reports the first missing field in order: category, then title, then
        // content.
        tap(submit);
        assertEquals("请选择一种类别", ShadowToast.getTextOfLatestToast());
        tap(row(add.findViewById(R.id.tabs), 2));
        tap(submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name, "新帖");
        tap(submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.content, "正文");

        // A real 4×4 PNG is written to a temporary folder, and that folder is placed in the
        // galleryfinal.dir property for picking pictures.
        File dir = Files.createTempDirectory("gallery").toFile(), png = new File(dir, "a.png");
        dir.deleteOnExit();
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("galleryfinal.dir", dir.getPath());
        for (int n = 1; n <= 3; n++) {
            // want copies n because the lambda can only capture an effectively final variable.
            int want = n;
            tap(add, R.id.pull_img);
            waitUntil(() -> count(add, R.id.pics) == want);
        }
        // A fourth pick is refused with the three-picture limit toast and adds nothing.
        tap(add, R.id.pull_img);
        assertEquals("最多上传3张图片", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.about_goods);
        // The for-result intent is kept so the search screen's answer can be delivered back to the
        // publish screen below.
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        SearchActivity search = next(add, SearchActivity.class);
        ((EditText) bar(search.getSupportFragmentManager(), 2)).setText("龙井");
        tapText(decor(search), "搜索");
        RecyclerView goods = search.findViewById(R.id.search_list);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        tap(row(goods, 0));
        assertTrue(search.isFinishing());
        // Delivers the finished search screen's result to the publish screen by hand, which then
        // lists one linked goods.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(1, count(add, R.id.goods_list));
        tap(submit);
        waitForToast("发表成功");
        assertTrue(add.isFinishing());
        // Type 3 is the category chosen above; the third upload's picture name must appear in the
        // stored article.
        String mine = api(BUYER, "app=article&act=index&type_id=3", null).toString();
        assertTrue(mine, mine.contains("\"title\":\"新帖\""));
        assertTrue(mine, mine.contains("http://api.example/uploads/3.png"));
        // Article 4, the new post, lists the linked goods by name.
        String shown = api(BUYER, "app=article&act=detail&id=4", null).toString();
        assertTrue(shown, shown.contains("西湖龙井"));
    }

    @Test
    public void myPostsListAndDelete() {
        login(BUYER);
        main = launch(MainActivity.class);
        tap(main, R.id.me_radio);
        tap(main, R.id.posting);
        PostingHistoryActivity posts = next(main, PostingHistoryActivity.class);
        RecyclerView list = posts.findViewById(R.id.list);
        // The buyer owns two posts.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String first = text(row(list, 0), R.id.title);
        // A long press asks for confirmation before deleting.
        row(list, 0).performLongClick();
        confirm();
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        String left = api(BUYER, "app=member&act=article", null).toString();
        // The server list has lost the deleted title and still holds the one that is left.
        assertTrue(left, !left.contains(first) && left.contains(text(row(list, 0), R.id.title)));
    }
}
