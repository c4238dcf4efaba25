/*
 * Covers the seller dashboard, publishing a goods through each submit check in turn, and managing
 * goods: search, editing the detail, taking a goods off sale and deleting it. The goods detail is
 * written in a WebView page whose script does not run here, so editorAnswers plays the page's part
 * by feeding the getHtml callback, and setHtml reads back the literal the screen sends to
 * window.setHtml once the page has finished. myGoods asks the server for the seller's goods, so
 * that what was saved can be checked field by field.
 */
package com.calravel.chaguli.factory;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.factory.FactoryActivity;
import com.calravel.chaguli.ui.activity.factory.GoodsEditorActivity;
import com.calravel.chaguli.ui.activity.factory.GoodsManageActivity;
import com.calravel.chaguli.ui.activity.factory.GoodsPublishActivity;
import com.calravel.chaguli.widget.SpecificationView;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itheima.wheelpicker.WheelPicker;

import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard, publish and edit a goods with the rich detail editor, manage my goods. */
public class FactoryGoodsTest extends FactoryTestBase {

    private static JsonObject myGoods(String option, String name) {
        // The keyword is URL-encoded; the option selects which group of goods is listed.
        JsonElement list = api(SELLER, "app=eshop&act=my_goods&option=" + option + "&keyword=" + enc(name), null);
        // Returns null when the answer is not an array or is empty, which the delete check relies
        // on.
        return list.isJsonArray() && list.getAsJsonArray().size() > 0 ? list.getAsJsonArray().get(0).getAsJsonObject() : null;
    }

    /** Submits the editor page as its script would answer window.getHtml(): a WebView hands back the JSON literal of the value. */
    private static void editorAnswers(GoodsPublishActivity publish, GoodsEditorActivity editor, String html) {
        // Submitting makes the editor evaluate window.getHtml() and wait for its callback.
        tap(editor, R.id.submit);
        ShadowWebView web = shadowOf((WebView) editor.findViewById(R.id.webview));
        assertEquals("javascript:window.getHtml()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(html).replace("<", "\\u003C"));
        assertTrue(editor.isFinishing());
        // The editor finishes on its own, and its result is handed back to the publish screen.
        FactoryApplyTest.returnTo(publish, editor);
    }

    /** The text the editor page's window.setHtml(..) gets once the page has loaded, its literal read as a script reads it. */
    private static String setHtml(GoodsEditorActivity editor) {
        WebView web = editor.findViewById(R.id.webview);
        String page = "file:///android_asset/goods-text-editor.html";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a page slower to load than that gets nothing yet
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Reporting the page as finished is what makes the screen load its setHtml script.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:window.setHtml(") && url.endsWith(")"));
        // Strips the call wrapper and parses the argument as a JSON string, as a script would read
        // it.
        return JsonParser.parseString(url.substring("javascript:window.setHtml(".length(), url.length() - 1)).getAsString();
    }

    @Test
    public void dashboardThenPublishWithItsChecks() {
        FactoryActivity factory = openFactory();
        // The totals load asynchronously, so the dashboard is waited on before the order count is
        // read.
        waitUntil(() -> text(factory, R.id.total_income_num).equals("492.00"));
        assertEquals("3", text(factory, R.id.total_order_num));

        GoodsPublishActivity p = open(factory, R.id.goods_publish, GoodsPublishActivity.class);
        TextView submit = p.findViewById(R.id.submit_btn);
        assertEquals("立即发布", submit.getText().toString());
        tap(submit);
        waitForToast("至少上传一张图片");
        tap(p, R.id.push_pic);
        pickAndUpload(p.findViewById(R.id.progress_layout));
        // Three pictures, the middle one deleted: the pager keeps no page past the two left.
        RollPagerView roll = p.findViewById(R.id.roll_pager);
        ViewPager pager = (ViewPager) roll.getChildAt(0);
        // Each banner click opens a dialog whose add button picks and uploads one more picture,
        // giving three in all.
        for (int i = 0; i < 2; i++) {
            roll.performClick();
            tap(latestDialog().findViewById(R.id.add_pic));
            pickAndUpload(p.findViewById(R.id.progress_layout));
        }
        pager.setCurrentItem(1, false);
        roll.performClick();
        tap(latestDialog().findViewById(R.id.delete));
        // Every page tag left in the pager is below 2, so no page still refers to a third picture.
        for (int i = 0; i < pager.getChildCount(); i++) assertTrue((int) pager.getChildAt(i).getTag() < 2);
        tap(submit);
        waitForToast("标题不能为空");
        EditText topic = p.findViewById(R.id.topic);
        // Four characters plus 36 make a 40-character title, the field's limit.
        String title = "新春白茶" + "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六";
        topic.setText(title);
        topic.setSelection(40);
        // A 41st character is dropped, so both the text and the 40/40 counter stay unchanged.
        topic.getText().insert(40, "茶");
        assertEquals(title, topic.getText().toString());
        assertEquals("40/40", text(p, R.id.edit_num));
        tap(submit);
        waitForToast("请选择一种分类");

        tap(p, R.id.type);
        // Confirming the picker untouched picks its first category.
        tapText(latestPopup(), "确定");
        assertEquals("绿茶", text(p, R.id.type));
        tap(submit);
        waitForToast("请输入价格");
        tap(p, R.id.type);
        View popup = latestPopup();
        // First wheel at 0 and second wheel at 1 give the category checked below.
        tapWheel(popup.findViewById(R.id.dialog_msg), 0);
        tapWheel((WheelPicker) popup.findViewById(R.id.dialog_msg2), 1);
        tapText(popup, "确定");
        assertEquals("红茶", text(p, R.id.type));
        tap(p, R.id.type); // scrolled, then cancelled: the category sent stays 红茶
        tapWheel(latestPopup().findViewById(R.id.dialog_msg), 1);
        tap(latestPopup().findViewById(R.id.cancle));
        assertEquals("红茶", text(p, R.id.type));

        // Each row holds market price, promote price, stock and the expected toast: a lone "."
        // counts as no price, zero is refused, a promote price above the market price is refused,
        // then stock is checked empty and zero.
        String[][] steps = {{"", "", "", "请输入价格"}, {".", ".", "", "请输入价格"}, {"0", "", "", "价格不能为0"}, {"100", "120", "", "促销价不能大于原价"},
                {"100", "80", "", "请输入库存"}, {"100", "80", "0", "库存不能为0"}, {"100", "80", "20", "请输入商品描述"}};
        for (String[] s : steps) {
            type(p, R.id.market_price, s[0]);
            type(p, R.id.promote_price, s[1]);
            type(p, R.id.stock, s[2]);
            tap(submit);
            waitForToast(s[3]);
        }
        SpecificationView specs = p.findViewById(R.id.spec_view);
        tap(specs.findViewById(R.id.btn));
        View row = ((ViewGroup) specs.findViewById(R.id.content_view)).getChildAt(0);
        int[] fields = {R.id.origin_price_view, R.id.price_view, R.id.stock_view};
        for (int i = 0; i < fields.length; i++) {
            TextView field = row.findViewById(fields[i]);
            assertEquals("", field.getText().toString());
            // Typing the point first checks that a spec price field accepts it before the digits
            // replace it.
            if (i < 2) field.setText("."); // a price begun with its point
            field.setText(steps[6][i]);
        }
        tap(submit);
        // The filled spec row still fails the spec check.
        waitForToast("请完善商品规格");
        tap(row.findViewById(R.id.del_btn));
        // Removing the only spec row brings back the default spec fields.
        assertEquals(View.VISIBLE, p.findViewById(R.id.default_spec_view).getVisibility());
        type(p, R.id.description, "清香回甘");
        type(p, R.id.shipping_fee, "8");
        tap(submit);
        waitForToast("请输入商品详情");
        GoodsEditorActivity editor = open(p, R.id.content, GoodsEditorActivity.class);
        editorAnswers(p, editor, "<p>白茶详情</p>");
        // The content field only says the detail was edited; the HTML itself is kept behind it.
        assertEquals("已编辑", text(p, R.id.content));
        tap(submit);
        waitForToast("发布成功");
        assertTrue(p.isFinishing());

        JsonObject g = myGoods("1", "新春白茶");
        // The category chosen above is sent as id 61, and the promote price comes back with two
        // decimals.
        assertEquals("61", g.get("category_id").getAsString());
        assertEquals("<p>白茶详情</p>", g.get("content").getAsString());
        assertEquals("80.00", g.getAsJsonArray("specs").get(0).getAsJsonObject().get("promote_price").getAsString());
    }

    @Test
    public void manageGoodsEditDetailOffSaleAndDelete() {
        FactoryActivity factory = openFactory();
        GoodsManageActivity m = open(factory, R.id.goods_manage, GoodsManageActivity.class);
        RecyclerView list = m.findViewById(R.id.good_list);
        // Six goods are on sale; the other tabs each hold one.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        tapText(m.findViewById(R.id.tab_strip), "已下架");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tapText(m.findViewById(R.id.tab_strip), "库存不足");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && withText(list, "正山小种") != null);
        tapText(m.findViewById(R.id.tab_strip), "出售中");
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        EditText search = m.findViewById(R.id.search_v);
        search.setText("白毫银针");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && m.findViewById(R.id.empty_layout).isShown());
        // The search field loses focus after a search, so the touch down and up give it back
        // before the next keyword is typed.
        long t = SystemClock.uptimeMillis(); // the search key moved the focus on, as on Android: a tap brings it back
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        search.setText("龙井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && withText(list, "西湖龙井 明前特级") != null);

        tap(row(list, 0).findViewById(R.id.more));
        tapText(latestPopup(), "编辑");
        GoodsPublishActivity edit = next(m, GoodsPublishActivity.class);
        waitUntil(() -> text(edit, R.id.type).equals("绿茶"));
        assertEquals("已编辑", text(edit, R.id.content));
        GoodsEditorActivity editor = open(edit, R.id.content, GoodsEditorActivity.class);
        // Opening the editor on an existing goods passes the stored content to the page unchanged.
        assertEquals(myGoods("1", "龙井").get("content").getAsString(), setHtml(editor));
        tap(editor, R.id.add);
        pickAndUpload(editor.findViewById(R.id.progress_layout));
        // An image picked in the editor is inserted through insertImage with an array of uploaded
        // URLs.
        assertEquals("javascript:window.insertImage(['http://api.example/uploads/1.png'])",
                shadowOf((WebView) editor.findViewById(R.id.webview)).getLastLoadedUrl());
        String detail = "<p>Farmer's 新详情<img src=\"http://api.example/uploads/1.png\"></p>";
        // An apostrophe and a tag survive the round trip through getHtml, the result and setHtml
        // unchanged.
        editorAnswers(edit, editor, detail);
        assertEquals(detail, setHtml(open(edit, R.id.content, GoodsEditorActivity.class)));
        tap(edit, R.id.submit_btn);
        waitForToast("保存成功");
        assertEquals(detail, myGoods("1", "龙井").get("content").getAsString());

        tap(row(list, 0).findViewById(R.id.more));
        // Taking it off sale sets status 0 on the server and removes it from the on-sale list.
        tapText(latestPopup(), "下架");
        waitForToast("下架成功");
        assertEquals("0", myGoods("2", "龙井").get("status").getAsString());
        waitUntil(() -> list.getAdapter().getItemCount() == 0);

        tapText(m.findViewById(R.id.tab_strip), "已下架");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.more));
        // For an off-sale goods the menu offers to put it back on sale.
        assertTrue(withText(latestPopup(), "上架") != null);
        tapText(latestPopup(), "删除");
        tapText(latestDialog(), "确定");
        waitForToast("删除成功");
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // After the delete, myGoods finds nothing and returns null.
        assertEquals(null, myGoods("2", "龙井"));

        tap(m, R.id.add);
        // The add button opens the publish screen with type "add".
        assertEquals("add", next(m, GoodsPublishActivity.class).getIntent().getStringExtra("type"));
    }
}
