/*
 * Shows one ordered item's picture and name, taken from the "order" extra, and posts the typed
 * review text through CommentPresenter. The presenter's success callback, getComment, shows a
 * toast and closes the screen.
 */
package com.calravel.chaguli.ui.activity.me;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calravel.chaguli.R;
import com.calravel.chaguli.base.BaseActivity;
import com.calravel.chaguli.model.me.CommentCondition;
import com.calravel.chaguli.model.order.OrderGoods;
import com.calravel.chaguli.mvp.interactor.order.CommentInteractor;
import com.calravel.chaguli.mvp.presenter.order.CommentPresenter;
import com.calravel.chaguli.mvp.viewer.order.CommentViewer;
import com.calravel.softstaolibrary.library.widget.LZImageView;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

public class SendCommentActivity extends BaseActivity implements CommentViewer {

    private OrderGoods goods;
    @AIPresenter(interactor = CommentInteractor.class, presenter = CommentPresenter.class)
    CommentPresenter presenter;
    @BindView(R.id.goods_img)
    LZImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.content)
    EditText content;


    private CommentCondition condition = new CommentCondition();

    @Override
    public int _ContentView() {
        return R.layout.activity_send_comment;
    }

    @Override
    public void initView() {
        initTitle("评价商品");
        // Under the "order" key this screen expects an OrderGoods; when it is null, the picture
        // and name are simply not filled.
        goods = (OrderGoods) getIntent().getSerializableExtra("order");
        if (goods != null) {
            Glide.with(context).load(goods.getGoods_pic()).placeholder(R.mipmap.loading_bg).into(goodsImg);
            goodsName.setText(goods.getGoods_name());
        }
    }

    @OnClick(R.id.comment_btn)
    public void onClick() {
        // Reads goods without a null check, so the extra must have been present.
        condition.setOrder_id(goods.getOrder_id());
        condition.setGoods_id(goods.getGoods_id());
        condition.setContent(content.getText().toString());

        // Only the empty string is refused; text made only of spaces is still sent.
        if (condition.getContent() != null && !condition.getContent().equals("")) {
            sendComment();
        } else {
            LZToast.getInstance(context).showToast("简要说几句评价吧");
        }
    }

    @Override
    public void sendComment() {
        presenter.Comment(condition);
    }

    /**
     * Called by the presenter after the comment is posted.
     */
    @Override
    public void getComment(Object result) {
        LZToast.getInstance(context).showToast("发表成功");
        finish();
    }
}
