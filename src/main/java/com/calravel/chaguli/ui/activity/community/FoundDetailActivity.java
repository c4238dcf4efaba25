/*
 * Shows one community article with its title, author, HTML body, inline pictures, likers, paged
 * comments and related goods, and lets the user like it, comment on it and insert emoji. initView
 * reads the article or its id from the intent, builds the adapters and asks the presenter for the
 * detail. The presenter answers through detailResult, zanResult and commentResult, which refill
 * the shared backing lists, notify the adapters and call initData. An article object in the intent
 * always takes precedence over the plain id in every request.
 */
package com.calravel.chaguli.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.global.UserManager;
import com.calravel.chaguli.model.community.Article;
import com.calravel.chaguli.model.community.FoundComment;
import com.calravel.chaguli.model.community.FoundDetail;
import com.calravel.chaguli.model.community.FoundLike;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.goods.Pics;
import com.calravel.chaguli.model.me.User;
import com.calravel.chaguli.mvp.interactor.community.FoundInteractor;
import com.calravel.chaguli.mvp.presenter.community.FoundPresenter;
import com.calravel.chaguli.mvp.viewer.community.FoundDetailViewer;
import com.calravel.chaguli.ui.activity.LoginActivity;
import com.calravel.chaguli.ui.activity.category.GoodsDetailActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.chaguli.utils.FaceConversionUtil;
import com.calravel.softstaolibrary.library.activity.ImagePagerActivity;
import com.calravel.softstaolibrary.library.widget.CircleImageView;
import com.calravel.softstaolibrary.library.widget.CustomScrollerView;
import com.calravel.softstaolibrary.library.widget.FullyGridLayoutManager;
import com.calravel.softstaolibrary.library.widget.FullyLinearLayoutManager;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.calravel.softstaolibrary.library.widget.MarginDecoration4;
import com.calravel.softstaolibrary.library.widget.face.Business;
import com.calravel.softstaolibrary.library.widget.face.FaceLayout;
import com.calravel.softstaolibrary.library.widget.face.PageView;
import com.calravel.softstaolibrary.library.widget.share.ShareDialog;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FoundDetailViewer, so the presenter drives the screen through the getDetail, zan and
 * sendComment requests and the detailResult, zanResult and commentResult callbacks.
 */
public class FoundDetailActivity extends BaseActivity implements FoundDetailViewer {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time_str)
    TextView timeStr;
    @BindView(R.id.like_iv)
    ImageView likeIv;
    @BindView(R.id.zan_rv)
    RecyclerView zanRv;
    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.likes)
    TextView likes;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pics_view)
    RecyclerView picsView;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.member_name)
    TextView memberName;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.face_view)
    FaceLayout faceView;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.comments_rv)
    RecyclerView commentsRv;
    @BindView(R.id.about_goods)
    FrameLayout aboutGoods;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.img_list)
    RecyclerView imgList;
    /**
     * Only the emotion button toggles this flag; the other places that hide the face panel leave
     * it as it is.
     */
    private boolean isTop = false;
    private String articleId;
    private ShareDialog shareDialog;
    /**
     * Null until the first detailResult; initData dereferences it, so initData must only run after
     * a detail has arrived.
     */
    private FoundDetail detail;
    /**
     * The WebView is configured and the article body loaded only on the first detailResult; later
     * refreshes after a comment or a page load leave the body untouched.
     */
    private boolean isFrist = true;
    private List<FoundLike> likelist = new ArrayList<>();
    private List<FoundComment> commentList = new ArrayList<>();
    private RecycleViewBaseAdapter<FoundLike> likeAdapter;
    private RecycleViewBaseAdapter<FoundComment> commentAdapter;
    private RecycleViewBaseAdapter<Goods> goodsAdapter;
    private List<Goods> goodList = new ArrayList<>();
    /**
     * Index in likelist of the current user's like, used by zanResult to remove that row on
     * unlike; it defaults to 0 and is reset to 0 after a new like.
     */
    private int mylike;
    private User user;
    private FaceConversionUtil conversionUtil;
    private List<Pics> picses = new ArrayList<>();
    /**
     * Scratch list of picture URLs, rebuilt from picses on every picture click.
     */
    private List<String> list = new ArrayList<>();
    private RecycleViewBaseAdapter<Pics> picsAdapter;
    private Article article;

    /**
     * initView also assigns a new presenter here and sets its viewer and interactor by hand before
     * the first request.
     */
    @AIPresenter(interactor = FoundInteractor.class, presenter = FoundPresenter.class)
    FoundPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_found_detail;
    }

    @Override
    public void initView() {
        article = (Article) getIntent().getSerializableExtra("article");
        articleId = (String) getIntent().getSerializableExtra("articleId");
        // With neither an article nor an id, only the title and a toast are shown, and nothing is
        // requested or wired up.
        if (article == null && TextUtils.isEmpty(articleId)) {
            initTitle("发现详情");
            LZToast.getInstance(FoundDetailActivity.this).showToast("该文章详情不存在，请重新点击");
        } else {
            initTitle("发现详情");
            conversionUtil = new FaceConversionUtil(FoundDetailActivity.this);
            setPtrFrameLayoutEnable();//下拉刷新
            ((CustomScrollerView) findViewById(R.id.scrollView)).setOnScrollChangedListener(this);
            presenter = new FoundPresenter();
            presenter.setViewer(this);
            presenter.setInteractor(new FoundInteractor());
            // Page 0 makes detailResult replace the comment list instead of appending to it.
            currentPage = 0;
            // detailResult fills the adapters created below, so it must not be delivered before
            // they exist.
            getDetail();//获取动态详情
            // Likers are laid out seven to a row.
            zanRv.setLayoutManager(new FullyGridLayoutManager(FoundDetailActivity.this, 7));
            zanRv.setItemAnimator(new DefaultItemAnimator());
            likeAdapter = new RecycleViewBaseAdapter<FoundLike>(likelist, R.layout.found_like_item) {
                @Override
                public void convert(RecycleViewHolder holder, FoundLike foundLike) {
                    // Position 6 is the seventh cell. When there are more than seven likes, that
                    // cell shows the "more" image instead of an avatar. With 10 likes, cells 0 to
                    // 5 show avatars and cell 6 turns on "more".
                    if (holder.getAdapterPosition() == 6 && likelist.size() > 7) {
                        more.setVisibility(View.VISIBLE);
                    } else {
                        // A missing or empty avatar URL falls back to the default image; otherwise
                        // Glide loads it, with a placeholder shown meanwhile.
                        if (foundLike.getAvatar() == null || foundLike.getAvatar().equals("")) {
                            ((ImageView) holder.getView(R.id.img)).setImageResource(R.mipmap.default_avatar);
                        } else {
                            Glide.with(FoundDetailActivity.this.context).load(foundLike.getAvatar()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.img));
                        }
                        more.setVisibility(View.GONE);
                    }
                }
            };
            zanRv.setAdapter(likeAdapter);
            commentsRv.setLayoutManager(new FullyLinearLayoutManager(FoundDetailActivity.this));
            commentAdapter = new RecycleViewBaseAdapter<FoundComment>(commentList, R.layout.found_comment_item) {
                @Override
                public void convert(RecycleViewHolder holder, FoundComment foundComment) {
                    // Each bound row is forced to full width and content height.
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.itemView.setLayoutParams(params);
                    if (foundComment.getAvatar() == null || foundComment.getAvatar().equals("")) {
                        ((ImageView) holder.getView(R.id.avatar)).setImageResource(R.mipmap.default_avatar);
                    } else {
                        Glide.with(FoundDetailActivity.this.context).load(foundComment.getAvatar()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.avatar));
                    }
                    // The nickname is preferred; the plain member name is used when the nickname
                    // is null or empty.
                    if (foundComment.getMember_nick_name() == null || foundComment.getMember_nick_name().equals("")) {
                        holder.setText(R.id.comment_name, foundComment.getMember_name());
                    } else {
                        holder.setText(R.id.comment_name, foundComment.getMember_nick_name());
                    }
                    holder.setText(R.id.time, foundComment.getAdd_time());
                    // The comment text goes through conversionUtil.getExpressionString instead of
                    // being set as plain text.
                    SpannableString spannableString = conversionUtil.getExpressionString(foundComment.getContent());
                    ((TextView) holder.getView(R.id.content)).setText(spannableString);
                }
            };
            commentsRv.setAdapter(commentAdapter);
            goodsList.setLayoutManager(new FullyLinearLayoutManager(FoundDetailActivity.this));
            goodsAdapter = new RecycleViewBaseAdapter<Goods>(goodList, R.layout.about_goods_list) {
                @Override
                public void convert(RecycleViewHolder holder, Goods goods) {
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.itemView.setLayoutParams(params);
                    holder.setText(R.id.goods_name, goods.getName())
                            .setText(R.id.price, "¥ " + goods.getPrice());
                    Glide.with(FoundDetailActivity.this.context).load(goods.getDefault_pic()).placeholder(R.mipmap.loading_bg).centerCrop().into((ImageView) holder.getView(R.id.img));

                }
            };
            //关联商品点击事件
            goodsAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    // The click position indexes straight into goodList, the adapter's backing
                    // list.
                    intent.putExtra("goodsId", goodList.get(position).getId());
                    startActivity(intent);
                }
            });
            goodsList.setAdapter(goodsAdapter);
            //文章图片展示
            picsAdapter = new RecycleViewBaseAdapter<Pics>(picses, R.layout.layout_article_img) {
                @Override
                public void convert(RecycleViewHolder holder, Pics pics) {
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.itemView.setLayoutParams(params);
                    Glide.with(FoundDetailActivity.this.context).load(pics.getPic()).placeholder(R.mipmap.loading_bg).into((ImageView) holder.getView(R.id.img));
                }
            };
            picsView.setAdapter(picsAdapter);
            picsView.setLayoutManager(new FullyLinearLayoutManager(FoundDetailActivity.this));
            // The decoration spaces out the pictures shown between parts of the article.
            picsView.addItemDecoration(new MarginDecoration4(this)); // 图文混排item之间的距离
            //点击item放大图片
            picsAdapter.setListener(new RecycleViewBaseAdapter.onClickListener() {
                @Override
                public void onItemClick(int position) {
                    // URLs are rebuilt from picses at click time, so the viewer gets the current
                    // pictures in the same order and the position maps one to one.
                    list.clear();
                    for (int i = 0; i < picses.size(); i++) {
                        list.add(picses.get(i).getPic());
                    }
                    // The cast holds because list was created as an ArrayList.
                    imageBrower(position, (ArrayList<String>) list);
                }
            });
            commentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the send action with non-empty text sends and returns false. For any
                    // other action, or for empty text, it returns true and the event counts as
                    // handled.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (!TextUtils.isEmpty(v.getText())) {
                            sendComment();
                            hideSoft();
                            return false;
                        }
                    }
                    return true;
                }
            });
            //表情输入
            faceView.setActfaceItemListener(new PageView.OnFaceItemListener() {
                @Override
                public void clickItem(Business business) {
                    // A delete item removes text before the cursor; any other item inserts an
                    // emoji.
                    if (business.getType() == Business.Del_Type) {
                        int iCursorEnd = commentEt.getSelectionStart();
                        String sOldText = commentEt.getText().toString();
                        if (iCursorEnd > 0) {
                            // Only when the cursor is at the very end and the last character is
                            // "]" does this substring equal "]". Then the whole bracketed name is
                            // removed back to the last "[". For "hi[smile]" with the cursor at 9,
                            // substring(8) is "]", lastIndexOf("[") is 2, and delete(2, 9) leaves
                            // "hi". In every other case, a "]" with no "[" before it too, one
                            // character is deleted, and at cursor 0 nothing is.
                            String sNewText = sOldText.substring(iCursorEnd - 1);
                            if ("]".equals(sNewText) && sOldText.lastIndexOf("[") >= 0) {
                                int iCursorStart = sOldText.lastIndexOf("[");
                                commentEt.getText().delete(iCursorStart, iCursorEnd);
                            } else {
                                commentEt.getText().delete(iCursorEnd - 1, iCursorEnd);
                            }
                        }
                    } else {
                        // The emoji image is decoded from its resource and laid as an ImageSpan
                        // over the whole name text. The field keeps the name as characters but
                        // shows the picture, which is why the delete branch above removes a
                        // trailing bracketed segment as one unit.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), business.getImgId());
                        ImageSpan imageSpan = new ImageSpan(context, bitmap);
                        SpannableString spannableString = new SpannableString(business.getName());
                        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the emoji outside the span.
                        spannableString.setSpan(imageSpan, 0, business.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // append always adds at the end of the text, wherever the cursor is.
                        commentEt.append(spannableString);
                    }
                }
            });
        }
    }

    /**
     * Opens the full-screen pager with every URL and the tapped index, so the viewer starts on
     * that picture.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(FoundDetailActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void hideSoft() {
        // Hides the keyboard for the window that holds the currently focused view.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void initData() {
        // A positive liked value means the current user has liked this article. The loop finds
        // that user's row by member id so zanResult can remove it on unlike; if no row matches,
        // mylike keeps its previous value.
        if (detail.getLiked() > 0) {//已点赞和未点赞的事件
            likeIv.setSelected(true);
            for (int i = 0; i < likelist.size(); i++) {
                if (likelist.get(i).getMember_id().equals(UserManager.getInstance().getUser().getId())) {
                    mylike = i;
                    break;
                }
            }
        } else {
            likeIv.setSelected(false);
        }
        //WebView加载web资源
        if (isFrist) {
            WebSettings ws = webview.getSettings();
            // JavaScript is disabled and file access is allowed for the loaded HTML.
            ws.setJavaScriptEnabled(false);
            ws.setAllowFileAccess(true);
            ws.setBuiltInZoomControls(false);
            ws.setSupportZoom(false);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setDefaultTextEncodingName("utf-8");
            ws.setAppCacheEnabled(true);
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
            ws.setSupportMultipleWindows(true);
            // The wide viewport and overview mode, together with the viewport meta tag below, fit
            // the page to the screen width.
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            if (detail != null) {
                // Inline style attributes are stripped with a non-greedy match, so <p
                // style="color:red">x</p> becomes <p >x</p>. The appended stylesheet caps images
                // and videos at the screen width.
                final String data = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\"/></head><body>"
                        + detail.getContent().replaceAll("style=\".*?\"", "")
                        + "<style>img{max-width:100%;}video{max-width:100%;}</style></body></html>";
                // No base URL is given, so the HTML is loaded as a standalone document.
                webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
            isFrist = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onLoad() {//加载更多
        // After super.onLoad the same article is requested with currentPage as it now stands;
        // detailResult appends the comments whenever that page is not 0.
        super.onLoad();
        getDetail();
    }

    //按钮点击事件的监听
    @OnClick({R.id.comment_et, R.id.emotion_bt, R.id.send, R.id.like_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the comment field hides the face panel so that it and the keyboard are not
            // shown together.
            case R.id.comment_et:
                faceView.setVisibility(View.GONE);
                break;
            case R.id.emotion_bt://显示表情选择框
                // Each tap flips the panel. Opening it also hides the keyboard.
                if (isTop) {
                    faceView.setVisibility(View.GONE);
                    isTop = false;
                } else {
                    isTop = true;
                    faceView.setVisibility(View.VISIBLE);
                    hideSoft();
                }
                break;
            case R.id.send:
                // Same empty-text guard as the keyboard send action.
                if (!TextUtils.isEmpty(commentEt.getText())) {
                    sendComment();
                    hideSoft();
                }
                break;
            case R.id.like_iv:
                zan();
                break;
        }
    }

    @Override
    public void getDetail() {
        // The article object's id is preferred over the id extra.
        presenter.getDetail(article != null ? article.getId() : articleId, currentPage);
    }

    @Override
    public void zan() {
        // Liking requires a logged-in user; otherwise a toast is shown and the login screen opens.
        if (UserManager.getInstance().getUser() != null) {
            presenter.like(article != null ? article.getId() : articleId);
        } else {
            LZToast.getInstance(this).showToast("您还未登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void sendComment() {
        if (UserManager.getInstance().getUser() != null) {
            // The raw field text is sent, with each emoji as its name characters.
            presenter.sendComment(article != null ? article.getId() : articleId, commentEt.getText().toString());
        } else {
            LZToast.getInstance(this).showToast("您还未登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void detailResult(FoundDetail foundDetail) {
        detail = foundDetail;
        name.setText(detail.getTitle());
        timeStr.setText(detail.getAdd_time());
        // The like count is shown as plain text, and zanResult later parses it back with
        // Integer.valueOf, so it must hold an integer string.
        likes.setText(detail.getLikes());
        comments.setText("(" + detail.getComments() + ")");
        if (foundDetail.getMember_avatar() == null || foundDetail.getMember_avatar().equals("")) {
            avatar.setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(context).load(foundDetail.getMember_avatar()).placeholder(R.mipmap.loading_bg).centerCrop().into(avatar);
        }
        memberName.setText(foundDetail.getMember_name());
        //图文混排中的图片
        if (foundDetail.getPics() != null && foundDetail.getPics().size() != 0) {
            picses.clear();
            picses.addAll(foundDetail.getPics());
            picsAdapter.notifyDataSetChanged();
        }
        //点赞
        if (foundDetail.getLikes_list() != null) {
            likelist.clear();
            likelist.addAll(foundDetail.getLikes_list());
            likeAdapter.notifyDataSetChanged();
        }
        //评论
        if (foundDetail.getComments_list() != null) {
            // Comments are paged: page 0 clears the list and other pages append. With 10 shown and
            // 5 arriving, notifyItemRangeInserted(10, 5) adds only the new rows; when the list
            // started empty, a full refresh is used.
            if (currentPage == 0) {
                commentList.clear();
            }
            int commentSize = commentList.size();
            commentList.addAll(foundDetail.getComments_list());
            if (commentSize == 0) {
                commentAdapter.notifyDataSetChanged();
            } else {
                commentAdapter.notifyItemRangeInserted(commentSize, foundDetail.getComments_list().size());
            }
        }
        //关联商品
        if (foundDetail.getGoods() != null) {
            aboutGoods.setVisibility(View.VISIBLE);
            goodList.clear();
            goodList.addAll(foundDetail.getGoods());
            goodsAdapter.notifyDataSetChanged();
        } else {
            aboutGoods.setVisibility(View.GONE);
        }
        // Runs after likelist is refilled so that the search for the user's own like sees the new
        // rows.
        initData();
    }

    @Override
    public void zanResult(String result) {
        user = UserManager.getInstance().getUser();
        if (user != null) {
            // The selected state of the like icon stands for "currently liked", so a result while
            // selected is treated as an unlike. The list and the count are updated locally without
            // fetching the detail again.
            if (likeIv.isSelected()) {
                // Removes the user's own row. With mylike at 3, row 3 goes; with mylike at 0, both
                // branches remove row 0.
                if (mylike > 0) {
                    likelist.remove(mylike);
                    likeAdapter.notifyItemRemoved(mylike);
                } else {
                    likelist.remove(0);
                    likeAdapter.notifyItemRemoved(0);
                }
                // The count is read back from the TextView, so "12" becomes "11".
                likes.setText(String.valueOf(Integer.valueOf(likes.getText().toString()) - 1));
                likeIv.setSelected(false);
                LZToast.getInstance(FoundDetailActivity.this).showToast("取消点赞成功");
            } else {
                LZToast.getInstance(FoundDetailActivity.this).showToast("点赞成功");
                // The new row carries only the avatar and is placed first. Setting mylike to 0
                // lets an immediate unlike remove it.
                FoundLike foundLike = new FoundLike();
                foundLike.setAvatar(user.getAvatar());
                likelist.add(0, foundLike);
                likeAdapter.notifyItemInserted(0);
                likeIv.setSelected(true);
                likes.setText(String.valueOf(Integer.valueOf(likes.getText().toString()) + 1));
                mylike = 0;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            LZToast.getInstance(context).showToast("请先登录");
            startActivity(intent);
        }
    }

    @Override
    public void commentResult(int articleId) {
        // The field is cleared and page 0 is fetched again, so detailResult rebuilds the comment
        // list with the new comment in it.
        commentEt.setText("");
        LZToast.getInstance(FoundDetailActivity.this).showToast("评论成功");
        currentPage = 0;
        getDetail();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed. Such a touch outside the
        // visible face panel closes it.
        if (!inRangeOfView(faceView, event) && faceView.getVisibility() == View.VISIBLE) {
            faceView.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The bounds are inclusive: with the view at y 1500 and height 600, touches at y 1500
        // through 2100 count as inside.
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

}
