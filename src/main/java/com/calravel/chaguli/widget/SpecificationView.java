/*
 * An editable list of product specifications, where each spec gets an inflated row with name,
 * price, original price and stock inputs plus a delete button, appended to contentView with a
 * slide-in animation. The specs list, the specViews list and contentView's children are kept in
 * the same order, so a row's child index is also its index in both lists. Edits flow through one
 * TextWatcher per field into textWatch, which writes the parsed value back into the matching Specs
 * object. Delete clicks go through onItemClickListener, which is this view itself by default, and
 * OnEmptyListener fires once no rows remain.
 */
package com.calravel.chaguli.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.goods.Specs;
import com.calravel.softstaolibrary.library.utils.LZUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificationView extends LinearLayout implements OnItemClickListener{

    /**
     * Bound by ButterKnife in initView; holds one child row per spec.
     */
    @BindView(R.id.content_view)
    LinearLayout contentView;


    /**
     * Entry i is the model edited by row i of contentView; getSpecs hands out this same list.
     */
    private List<Specs> specs = new ArrayList<>();
    private List<View> specViews = new ArrayList<>();

    /**
     * Receives delete clicks with the row index; initView sets it to this view, so replacing it
     * means rows are no longer removed here.
     */
    private OnItemClickListener onItemClickListener;

    private OnAddSpecListener onAddSpecListener;
    private OnEmptyListener onEmptyListener;


    public SpecificationView(Context context) {
        super(context);
        initView();
    }

    public SpecificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpecificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as parent attaches the layout's root here; bind must follow the
     * inflate, or contentView stays null.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.specifiation_layout, this);
        setOnItemClickListener(this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onItemClick(final int position) {
        View view = specViews.get(position);
        contentView.removeView(view);
        specViews.remove(position);
        specs.remove(position);
        if (onEmptyListener != null && specs.size() == 0) {
            onEmptyListener.onEmpty();
        }
    }

    /**
     * Clears all three collections first so new rows start at index 0; an empty argument leaves
     * the view empty without calling OnEmptyListener. The given Specs objects are stored as they
     * are, so edits change the caller's objects.
     */
    public void initBySpec(List<Specs> spces) {
        specs.clear();
        specViews.clear();
        contentView.removeAllViews();
        for (int i = 0; i < spces.size(); i++) {
            addSpecView(spces.get(i));
        }
    }

    @OnClick(R.id.btn)
    public void onClick() {
        if (onAddSpecListener != null) onAddSpecListener.onAddClick();
        addSpecView(new Specs());
    }

    /**
     * Order keeps the indices aligned: specViews gets the view, initItemView then adds the spec to
     * specs, and contentView gets the view last. Each row is full width with a 10dp top margin.
     */
    public void addSpecView(Specs spec) {
        final View view = View.inflate(getContext(), R.layout.specification_item, null);
        specViews.add(view);
        initItemView(view, spec);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, LZUtils.dipToPix(getContext(), 10), 0, 0);
        contentView.addView(view, layoutParams);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_in);
        view.setAnimation(animation);
        invalidate();
    }


    /**
     * Appends spec to specs, wires the delete button and fills the four inputs from the spec's
     * fields.
     */
    private void initItemView(final View view, Specs spec) {
        specs.add(spec);
        final ImageView delBtn = (ImageView) view.findViewById(R.id.del_btn);
        delBtn.setOnClickListener(
                (v) -> {
                    // The index is read at click time rather than captured, since earlier
                    // deletions shift later rows down.
                    int index = contentView.indexOfChild(view);
                    if (onItemClickListener != null) onItemClickListener.onItemClick(index);
                });

        final TextView nameView = (TextView) view.findViewById(R.id.name_view);
        final TextView priceView = (TextView) view.findViewById(R.id.price_view);
        final TextView originPriceView = (TextView) view.findViewById(R.id.origin_price_view);
        final TextView stockView = (TextView) view.findViewById(R.id.stock_view);

        nameView.setText(spec.getSpec());
        // The original price input shows getPrice and the price input shows getPromote_price;
        // textWatch writes them back in the same pairing.
        originPriceView.setText(spec.getPrice() + "");
        priceView.setText(spec.getPromote_price() + "");
        stockView.setText(spec.getStocks() + "");

        // Each input sits three levels below the item root, whose index in contentView is the spec position
        nameView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The setText calls above run before any watcher is added, so filling a
                        // row does not trigger a write-back.
                        if (textWatch != null) {
                            int positon = contentView.indexOfChild((View) nameView.getParent().getParent().getParent());
                            textWatch.onTextWatch(positon, InputType.NAME, s.toString());
                        }
                    }
                }
        );


        priceView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (textWatch != null) {
                            int positon = contentView.indexOfChild((View) priceView.getParent().getParent().getParent());
                            textWatch.onTextWatch(positon, InputType.PRICE, s.toString());
                        }
                    }
                }
        );


        originPriceView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (textWatch != null) {
                            int positon = contentView.indexOfChild((View) originPriceView.getParent().getParent().getParent());
                            textWatch.onTextWatch(positon, InputType.ORIGIN_PRICE, s.toString());
                        }
                    }
                }
        );


        stockView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (textWatch != null) {
                            int positon = contentView.indexOfChild((View) stockView.getParent().getParent().getParent());
                            textWatch.onTextWatch(positon, InputType.STOCK, s.toString());
                        }
                    }
                }
        );
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    // Writes edited values back into the spec at the given position
    private SpecTextWatch textWatch = new SpecTextWatch() {
        @Override
        public void onTextWatch(int postion, InputType type, String content) {
            Specs spec = specs.get(postion);
            // Example: typing "12.5" into the price input stores 12.5 as the promote price, while
            // clearing the field leaves the previous value in place.
            switch (type) {
                case NAME:
                    spec.setSpec(content);
                    break;

                // A lone "." is no number yet and keeps the last value.
                case PRICE:
                    if (!TextUtils.isEmpty(content) && !".".equals(content)) spec.setPromote_price(Float.valueOf(content));
                    break;

                case ORIGIN_PRICE:
                    if (!TextUtils.isEmpty(content) && !".".equals(content)) spec.setPrice(Float.valueOf(content));
                    break;

                case STOCK:
                    // Stock is parsed as an integer, so only the empty check applies; an empty
                    // field keeps the last stock.
                    if (!TextUtils.isEmpty(content)) spec.setStocks(Integer.valueOf(content));
                    break;

            }
        }
    };


    public OnAddSpecListener getOnAddSpecListener() {
        return onAddSpecListener;
    }

    public void setOnAddSpecListener(OnAddSpecListener onAddSpecListener) {
        this.onAddSpecListener = onAddSpecListener;
    }

    public OnEmptyListener getOnEmptyListener() {
        return onEmptyListener;
    }

    public void setOnEmptyListener(OnEmptyListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    /**
     * Only the list reference is replaced; the rows in contentView and specViews are left as they
     * are.
     */
    public void setSpecs(List<Specs> specs) {
        this.specs = specs;
    }

    /**
     * Tags which field a watcher reports, and so which setter textWatch calls.
     */
    private enum InputType{
        NAME,PRICE,ORIGIN_PRICE,STOCK
    }

    public interface SpecTextWatch {
        void onTextWatch(int postion, InputType type, String content);
    }

    public interface OnAddSpecListener {
        void onAddClick();
    }

    public interface OnEmptyListener {
        void onEmpty();
    }
}
