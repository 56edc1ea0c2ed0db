/*
 * Feeds a RecyclerView with one header row of the signed-in user's profile and live counts,
 * followed by one row per live entry in mList. Position 0 is always the header, and position p ≥ 1
 * shows mList.get(p - 1), so every list read subtracts one. setList, and setVetInfo for the
 * header, must be called before rows are bound. Header clicks switch two tab-like labels and
 * report the choice through the two listener interfaces. A content-row click opens a different
 * screen depending on the entry's status and on whether its token equals the signed-in user's.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.google.gson.Gson;
import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.ApplyForLiveActivity;
import com.garvitix.jyvet.activity.LivePlayerActivity;
import com.garvitix.jyvet.activity.LiveTrailerActivity;
import com.garvitix.jyvet.bean.MineVideoSpaceBean;
import com.garvitix.jyvet.bean.VetInfo;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.ShareUtil;
import com.garvitix.jyvet.view.SubmitAuthenticationDialog;
import com.qiniu.pili.droid.streaming.demo.SWCodecCameraStreamingActivity;

import java.util.Calendar;
import java.util.List;

public class MineForLiveAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int HEAD = 1;
    private static final int CONTENT = 2;
    private VetInfo mVetInfo;
    private List<MineVideoSpaceBean.DataBean> mList;
    /**
     * Written only by setType and read only by getItemCount.
     */
    private int type;
    /**
     * One dialog per adapter, created in the constructor. The start-live click reads its flag to
     * choose between a toast and showing the dialog, and clears the flag on the other outcomes.
     */
    private SubmitAuthenticationDialog mSubmitAuthenticationDialog;

    /**
     * Must be set before the header is bound: onBindViewHolder calls mVetInfo.getData() outside
     * any try, so a null here throws during binding.
     */
    public void setVetInfo(VetInfo vetInfo) {
        mVetInfo = vetInfo;
    }


    @Override
    public int getItemCount() {
        // one extra row for the header at position 0
        if (type == -1) {
            // Every branch returns the same count, so type never changes the row count; mList must
            // be set before the adapter is attached or this throws on null.
            return mList.size() + 1;
        } else if (type == 1) {
            return mList.size() + 1;
        } else if (type == 2) {
            return mList.size() + 1;
        }
        return mList.size() + 1;
    }

    /**
     * Notified only when the live-space label changes from unselected to selected; a null listener
     * is skipped.
     */
    private OnClickLiveSpaceListener mOnClickLiveSpaceListener;

    public interface OnClickLiveSpaceListener {
        void onClickLiveSpaceListener();
    }

    public void setOnClickLiveSpaceListener(OnClickLiveSpaceListener onClickLiveSpaceListener) {
        mOnClickLiveSpaceListener = onClickLiveSpaceListener;
    }

    /**
     * Notified only when the my-live label changes from unselected to selected; a null listener is
     * skipped.
     */
    private OnClickMyLiveListener mOnClickMyLiveListener;

    public interface OnClickMyLiveListener {
        void onClickMyLiveListener();
    }

    public void setOnClickMyLiveListener(OnClickMyLiveListener onClickMyLiveListener) {
        mOnClickMyLiveListener = onClickMyLiveListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView. The caller must
     * trigger a refresh for a change to appear.
     */
    public void setList(List<MineVideoSpaceBean.DataBean> list) {
        mList = list;
    }

    /**
     * The share click casts this context to Activity, so it must be one whenever sharing is used.
     */
    public MineForLiveAdapter(Context context) {
        mContext = context;
        mSubmitAuthenticationDialog = new SubmitAuthenticationDialog(mContext);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the row itself. A viewType other
     * than HEAD or CONTENT would return null, but getItemViewType only yields those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEAD:
                View headView = LayoutInflater.from(mContext).inflate(R.layout.view_mine_live_item, parent, false);
                holder = new HeadViewHolder(headView);
                break;
            case CONTENT:
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_mine_live_content_item, parent, false);
                holder = new ContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    /**
     * With a GridLayoutManager, the header spans every column and each content row takes one. For
     * example, with a span count of 2, position 0 fills the row and positions 1 and 2 sit side by
     * side. The layout manager is read at attach time, so it must be set before the adapter; other
     * layout managers are left as they are.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always at position 0, which is why content binding reads mList at position
        // - 1.
        return position == 0 ? HEAD : CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEAD:
                final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                // Name, signature and avatar come from the application-wide user info, not from
                // mVetInfo.
                headViewHolder.mItemUserName.setText(MyApplication.getUserInfo().getReal_name());
                headViewHolder.mItemUserSingle.setText(MyApplication.getUserInfo().getInfo());
                ImageManager.displayCircleImage(MyApplication.getUserInfo().getCover(), headViewHolder.mItemUserImage,
                        R.mipmap.default_avatar, R.mipmap.default_avatar);
                headViewHolder.mItemUserStartLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // is_allow picks the action. "0" or "3" shows the dialog, or a toast
                            // if the dialog's flag is already set. "2" clears the flag and opens
                            // the apply screen. Any other value clears the flag and shows the
                            // toast. A null data or is_allow is caught below and reported with a
                            // refresh toast.
                            Log.d("MineForLiveAdapter", mVetInfo.getData().getIs_allow());
                            if (mVetInfo.getData().getIs_allow().equals("0") ||
                                    mVetInfo.getData().getIs_allow().equals("3")) {
                                if (mSubmitAuthenticationDialog.getFlag()) {
                                    Toast.makeText(mContext, "正在审核中，请联系客服：400-555-0100", Toast.LENGTH_SHORT).show();
                                } else {
                                    mSubmitAuthenticationDialog.showDialog();
                                }
                            } else if (mVetInfo.getData().getIs_allow().equals("2")) {
                                mSubmitAuthenticationDialog.setFlag(false);
                                mContext.startActivity(new Intent(mContext, ApplyForLiveActivity.class));
                            } else {
                                mSubmitAuthenticationDialog.setFlag(false);
                                Toast.makeText(mContext, "正在审核中，请联系客服：400-555-0100", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.d("MineForLiveAdapter", e.toString());
                            Toast.makeText(mContext, "网络不好，请刷新", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Appending "" turns the count into a String, so setText shows it as text instead
                // of taking it as a resource id.
                if (mVetInfo.getData() != null) {
                    headViewHolder.mItemUserHot.setText(mVetInfo.getData().getGetNum() + "");
                    headViewHolder.mItemUserLookNum.setText(mVetInfo.getData().getAlltime());
                }
                // The two labels act as a tab pair, and a null background marks the unselected
                // one. Clicking it gives it the pressed background and white text, strips the
                // other's background and colours that one 0xff54a4ff. The listener is then told.
                // Clicking the label that is already selected does nothing, so listeners fire only
                // on a change.
                headViewHolder.mItemUserLiveSpace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headViewHolder.mItemUserLiveSpace.getBackground() == null) {
                            headViewHolder.mItemUserLiveSpace.setBackgroundResource(R.drawable.bg_live_space_left_press);
                            headViewHolder.mItemUserLiveSpace.setTextColor(Color.WHITE);
                            headViewHolder.mItemUserMyLive.setBackgroundResource(0);
                            headViewHolder.mItemUserMyLive.setTextColor(0xff54a4ff);
                            if (mOnClickLiveSpaceListener != null) {
                                mOnClickLiveSpaceListener.onClickLiveSpaceListener();
                            }
                        }

                    }
                });
                headViewHolder.mItemUserMyLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headViewHolder.mItemUserMyLive.getBackground() == null) {
                            headViewHolder.mItemUserMyLive.setBackgroundResource(R.drawable.bg_live_space_right_press);
                            headViewHolder.mItemUserMyLive.setTextColor(Color.WHITE);
                            headViewHolder.mItemUserLiveSpace.setBackgroundResource(0);
                            headViewHolder.mItemUserLiveSpace.setTextColor(0xff54a4ff);
                            if (mOnClickMyLiveListener != null) {
                                mOnClickMyLiveListener.onClickMyLiveListener();
                            }
                        }
                    }
                });
                break;
            case CONTENT:
                final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // Index math: position 1 shows mList.get(0), position 2 shows mList.get(1), and so
                // on.
                contentViewHolder.mItemLiveHitsImage.setColorFilter(0xffe9e9e9);
                contentViewHolder.mItemLiveHits.setText(mList.get(position - 1).getAddnum());
                ImageManager.displayImage(mList.get(position - 1).getPic(), contentViewHolder.mItemLiveImage,
                        R.mipmap.item_live_bg, R.mipmap.item_live_bg);
                contentViewHolder.mItemLiveAuthor.setText(mList.get(position - 1).getReal_name());
                contentViewHolder.mItemLiveName.setText(mList.get(position - 1).getTitle());
                contentViewHolder.mItemLiveSit.setText(mList.get(position - 1).getCtitle());
                // Status "0" shows the planned start time; any other status shows the real start
                // time. "1" and every other value get different state labels. A null status or
                // time string throws here.
                if (mList.get(position - 1).getStatus().equals("0")) {
                    contentViewHolder.mItemLiveTime.setText(timeMinute(mList.get(position - 1).getStart_time()));
                    contentViewHolder.mItemLiveState.setText("预告");
                } else {
                    contentViewHolder.mItemLiveTime.setText(timeMinute(mList.get(position - 1).getStart_time_real()));
                    if (mList.get(position - 1).getStatus().equals("1")) {
                        contentViewHolder.mItemLiveState.setText("直播中");
                    } else {
                        contentViewHolder.mItemLiveState.setText("录播");
                    }
                }
                // Builds the share link from onlive_id together with the entry's title, picture
                // and introduction. The handler reads mList at the position captured when the row
                // was bound, so the list must not change without a rebind.
                contentViewHolder.mItemLiveShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil shareUtil = new ShareUtil((Activity) mContext, "http://api.example/index/Onlive/share?onlive_id=" +
                                mList.get(position - 1).getOnlive_id(), mList.get(position - 1).getTitle(),
                                mList.get(position - 1).getPic(), mList.get(position - 1).getIntroduction());
                        shareUtil.share();
                    }
                });
                contentViewHolder.mRlContain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Own entries (token equal to the signed-in user's) with status "0" open
                        // the trailer screen, and with status "1" open the streaming screen. Other
                        // users' entries with those statuses, and every "2" entry, open the
                        // player. Any other status only shows a toast.
                        if (mList.get(position - 1).getStatus().equals("0")) {
                            if (mList.get(position - 1).getToken().equals(MyApplication.getUserInfo().getToken())) {
                                Intent intent = new Intent();
                                intent.putExtra("onlive_id", mList.get(position - 1).getOnlive_id());
                                intent.putExtra("chatRoomID", mList.get(position - 1).getChatroom_id());
                                intent.putExtra("title", mList.get(position - 1).getTitle());
                                // The stream URL object is handed over as JSON text, so the
                                // receiving screen has to parse it back.
                                intent.putExtra("inputUrl", new Gson().toJson(mList.get(position - 1).getStream_url()));
                                intent.setClass(mContext, LiveTrailerActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                intentTOplayer(position);
                            }
                        } else if (mList.get(position - 1).getStatus().equals("1")) {
                            if (mList.get(position - 1).getToken().equals(MyApplication.getUserInfo().getToken())) {
                                Intent intent = new Intent(mContext, SWCodecCameraStreamingActivity.class);
                                Bundle bundle = new Bundle();
                                String publishUrl = null;
                                String inputUrl = new Gson().toJson(mList.get(position - 1).getStreamJson());
                                if (!"".equalsIgnoreCase(inputUrl)) {
                                    // pub_url carries the serialized stream JSON behind a "JSON:"
                                    // prefix. It stays null only when the serialized text is
                                    // empty.
                                    publishUrl = "JSON:" + inputUrl;
                                }
                                bundle.putString("pub_url", publishUrl);
                                // parseInt throws NumberFormatException if onlive_id is not a
                                // decimal integer, and nothing here catches it.
                                bundle.putInt("ONLIVE_ID", Integer.parseInt(mList.get(position - 1).getOnlive_id()));
                                bundle.putInt("chatType", 3);
                                bundle.putString("userId", mList.get(position - 1).getChatroom_id());
                                bundle.putBoolean("TAG_IS_PLAYER_VIDEO", true);
                                bundle.putString("title", mList.get(position - 1).getTitle());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                intentTOplayer(position);
                            }
                        } else if (mList.get(position - 1).getStatus().equals("2")) {
                            intentTOplayer(position);
                        } else {
                            Toast.makeText(mContext, "点着我了，没跳转吗？", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Passes the whole entry as the play_data extra, so DataBean must be Serializable or
     * Parcelable for putExtra to accept it.
     */
    private void intentTOplayer(int position) {
        Intent intent = new Intent(mContext, LivePlayerActivity.class);
        intent.putExtra("play_data", mList.get(position - 1));
        mContext.startActivity(intent);
    }

    /**
     * ButterKnife.bind fills these fields by id, so every id must exist in the header layout with
     * a matching view type.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_user_image)
        ImageView mItemUserImage;
        @Bind(R.id.item_user_hot)
        TextView mItemUserHot;
        @Bind(R.id.item_user_name)
        TextView mItemUserName;
        @Bind(R.id.item_user_lookNum)
        TextView mItemUserLookNum;
        @Bind(R.id.item_user_single)
        TextView mItemUserSingle;
        @Bind(R.id.item_user_liveSpace)
        TextView mItemUserLiveSpace;
        @Bind(R.id.item_user_myLive)
        TextView mItemUserMyLive;
        @Bind(R.id.item_user_startLive)
        RippleView mItemUserStartLive;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way from the content layout. Each field is overwritten whenever a recycled
     * holder is bound again.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_live_image)
        ImageView mItemLiveImage;
        @Bind(R.id.item_live_share)
        LinearLayout mItemLiveShare;
        @Bind(R.id.item_live_name)
        TextView mItemLiveName;
        @Bind(R.id.item_live_author)
        TextView mItemLiveAuthor;
        @Bind(R.id.item_live_time)
        TextView mItemLiveTime;
        @Bind(R.id.rl_contain)
        RelativeLayout mRlContain;
        @Bind(R.id.item_live_state)
        TextView mItemLiveState;
        @Bind(R.id.item_live_sit)
        TextView mItemLiveSit;
        @Bind(R.id.item_live_hits)
        TextView mItemLiveHits;
        @Bind(R.id.item_live_hitsImage)
        ImageView mItemLiveHitsImage;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Expects a date and a time separated by one space, with "-" and ":" inside them. Returns
     * hour:minute when the month and day equal today's (the year is ignored), otherwise month-day,
     * and an empty string for empty input. A value without a space throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public String timeMinute(String time) {
        String date = "";
        if (!time.equals("")) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence month + 1 below. Integer.valueOf reads "03" as
            // 3, so zero-padded input still matches, and the output keeps the input's own padding,
            // e.g. "03-07".
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            String[] t = time.split(" ");
            String[] d = t[0].split("-");
            String[] b = t[1].split(":");
            if (month + 1 == Integer.valueOf(d[1]) && day == Integer.valueOf(d[2])) {
                date = b[0] + ":" + b[1];
            } else {
                date = d[1] + "-" + d[2];
            }
        }
        return date;
    }
}
