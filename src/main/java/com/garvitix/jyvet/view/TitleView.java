/*
 * Custom title bar that inflates its own layout into itself once XML inflation finishes. It then
 * lets a screen set a title, a left return area, a right text button, a right image with a red
 * prompt badge and an online-state indicator. Every setter relies on onFinishInflate having
 * already looked up the child views. The left and right text areas take clicks through their
 * surrounding layouts, not through the inner text views.
 */
package com.garvitix.jyvet.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvitix.jyvet.BeanBean.VetState;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;

public class TitleView extends RelativeLayout {

    private TextView mTitle;
    private IcomoonTextView mLeftButton;
    private IcomoonTextView mRightButton;
    private RelativeLayout mReturn_layout;
    private RelativeLayout mRight_layout;
    private RelativeLayout rightImageLayout;
    private TextView redPrompt;
    private TextView rightImage;
    private RelativeLayout onlineStateLayout;
    private ImageView onlineStateImage;
    /**
     * Kept from the constructor because onFinishInflate needs it to get a LayoutInflater.
     */
    private Context mContext;

    public TitleView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void setTitleText(CharSequence str) {
        mTitle.setText(str);
    }

    /**
     * Resolves the string id through the application context rather than this view's own context.
     */
    public void setTitleText(int str) {
        mTitle.setText(MyApplication.getContext().getResources().getString(str));
    }

    public void setCenterText(CharSequence str) {
        mTitle.setText(str);
    }

    /**
     * Shows the return area and makes a tap on it finish the given activity.
     */
    public void setLeftFinish(final Activity activity) {

        mReturn_layout.setVisibility(VISIBLE);
        mReturn_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Asks the input method service to hide the soft keyboard of the window that holds v, with no
     * flags.
     */
    private void hideInput(Context context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The icon is applied as the background of the left text view, not as its text.
     */
    public void setLeftImage(int resId) {
        mLeftButton.setBackgroundResource(resId);
    }

    /**
     * Replaces any earlier listener on the return area, including the finish listener set by
     * setLeftFinish.
     */
    public void setLeftListenter(OnClickListener listenter) {
        mReturn_layout.setVisibility(VISIBLE);
        mReturn_layout.setOnClickListener(listenter);
    }

    /**
     * GONE takes the return area out of the layout, while the right-hand items below mostly use
     * INVISIBLE, which keeps their space.
     */
    public void isShowLeftButton(boolean showLeft) {
        if (showLeft) {
            mReturn_layout.setVisibility(View.VISIBLE);
        } else {
            mReturn_layout.setVisibility(View.GONE);
        }
    }


    /**
     * The listener goes on the right layout, so the whole surrounding area is clickable, not just
     * the text.
     */
    public void setRightButton(CharSequence text, OnClickListener listenter) {
        mRightButton.setText(text);
        mRight_layout.setOnClickListener(listenter);
    }

    /**
     * Changes only the text; the click listener set earlier stays on the surrounding layout.
     */
    public void setRightButton(CharSequence text) {
        mRightButton.setText(text);
    }

    public void setRightButtonSize(float size) {
        mRightButton.setTextSize(size);
    }

    public void setRightButtonText(CharSequence text) {
        mRightButton.setText(text);
    }

    public void showRightButtonText() {
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void hideRightButtonText() {
        mRightButton.setVisibility(View.INVISIBLE);
    }

    public void showRightImageLayout() {
        rightImageLayout.setVisibility(View.VISIBLE);
    }

    public void hideRightImageLayout() {
        rightImageLayout.setVisibility(View.INVISIBLE);
    }


    public void showRightImageRedPrompt() {
        redPrompt.setVisibility(View.VISIBLE);
    }

    public void hideRightImageRedPrompt() {
        // Unlike hideRightImageLayout, this uses GONE, so the badge gives up its space.
        redPrompt.setVisibility(View.GONE);
    }

    public void setRightImage(int resId) {
        rightImage.setBackgroundResource(resId);
    }

    public void setRightImageClickListenter(OnClickListener listenter) {
        rightImageLayout.setOnClickListener(listenter);
    }

    /**
     * Exposes the right layout so callers can change it beyond what these setters offer.
     */
    public RelativeLayout getmRight_layout() {
        return mRight_layout;
    }

    /**
     * Makes the indicator visible, then picks an icon by comparing the state with the VetState
     * constants. A state that matches none of the three branches leaves the previous image in
     * place.
     */
    public void setOnlineState(Integer vetState) {
        onlineStateLayout.setVisibility(View.VISIBLE);
        if (vetState == VetState.LEAVE) {
            onlineStateImage.setImageResource(R.mipmap.icon_leave);
        } else if (vetState == VetState.BUSY) {
            onlineStateImage.setImageResource(R.mipmap.icon_busy);
        } else if (vetState == VetState.ONLINE) {
            onlineStateImage.setImageResource(R.mipmap.icon_online);
        }
    }

    /**
     * The listener receives the state image, not the tapped layout, so it can change the icon
     * directly.
     */
    public void setOnlineStateClickListenter(final OnlineStateListenter listenter) {
        onlineStateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.back(onlineStateImage);
            }
        });
    }

    /**
     * Callback for taps on the online-state area; back receives the state ImageView.
     */
    public interface OnlineStateListenter {
        void back(ImageView image);
    }

    public ImageView getOnlineStateImage() {
        return onlineStateImage;
    }

    public void hideOnlineState() {
        onlineStateLayout.setVisibility(View.GONE);
    }

    public RelativeLayout getOnlineStateLayout() {
        return onlineStateLayout;
    }

    /**
     * Only replaces the reference. Later setOnlineState, hideOnlineState and
     * setOnlineStateClickListenter calls act on the given layout, while onlineStateImage still
     * refers to the image found during inflation.
     */
    public void setOnlineStateLayout(RelativeLayout onlineStateLayout) {
        this.onlineStateLayout = onlineStateLayout;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // With attachToRoot true, the children are added under this TitleView and inflate returns
        // this view itself, so the lookups below search its own subtree.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_title, this, true);
        mReturn_layout = (RelativeLayout) layout.findViewById(R.id.return_layout);
        mTitle = (TextView) layout.findViewById(R.id.title);
        mRightButton = (IcomoonTextView) layout.findViewById(R.id.right_button);
        mLeftButton = (IcomoonTextView) layout.findViewById(R.id.return_tv);
        mRight_layout = (RelativeLayout) layout.findViewById(R.id.right_layout);
        rightImageLayout = (RelativeLayout) layout.findViewById(R.id.right_image_layout);
        redPrompt = (TextView) layout.findViewById(R.id.red_prompt);
        rightImage = (TextView) layout.findViewById(R.id.right_image);
        onlineStateLayout = (RelativeLayout) layout.findViewById(R.id.online_state_layout);
        onlineStateImage = (ImageView) layout.findViewById(R.id.online_state_image);
    }


}
