/*
 * Opens the Umeng share board at the bottom of the screen, offering QQ, QZone, WeChat, WeChat
 * Moments and WeChat Favorites, and shares a link with title, text and image. The constructor only
 * stores the activity and the share content. share() builds a new ShareAction from that content on
 * each call and registers this object as its callback. The listener methods then show a toast
 * naming the platform for success, failure or cancel, and log the platform, or the error message
 * on failure.
 */
package com.garvitix.jyvet.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 分享工具类
 */

public class ShareUtil implements UMShareListener {

    /**
     * Null until share() first runs, and replaced on every call.
     */
    public ShareAction mShareAction;
    private String url;
    private String title;
    private String shareImgUrl;
    private String description;
    private Activity activity;

    /**
     * Nothing is checked here. The values are read only when share() builds the action.
     */
    public ShareUtil(Activity activity, String url, String title, String shareImgUrl, String description) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.shareImgUrl = shareImgUrl;
        this.description = description;
    }

    public void share() {
        // The board sits at the bottom, draws menu items with no background shape, is titled "分享到"
        // and hides its cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setTitleText("分享到");
        config.setCancelButtonVisibility(false);
        // The image is built from the stored URL with the activity as context.
        UMImage image = new UMImage(activity, shareImgUrl);
        // A null description is replaced by a single space. Title and URL pass through unchanged.
        // setCallback(this) routes each platform's outcome to onResult, onError or onCancel below.
        mShareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .withText(description == null ? " " : description)
                .withTitle(title)
                .withMedia(image)
                .withTargetUrl(url)
                .setCallback(this);
        // This only shows the board. The actual share starts when the user picks a platform, and
        // its outcome arrives later through the callbacks.
        mShareAction.open(config);

    }


    /**
     * Matches the enum constant's name against the five offered platforms. A platform outside
     * these five gets only the log line and no toast.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        if (platform.name().equals("WEIXIN")) {
            Toast.makeText(activity, " 微信分享成功啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_CIRCLE")) {
            Toast.makeText(activity, " 微信朋友圈分享成功啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, " 微信收藏成功啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QQ")) {
            Toast.makeText(activity, "  QQ分享成功啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QZONE")) {
            Toast.makeText(activity, " QQ空间分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same platform matching as onResult, but with failure texts, then logs the cause's
     * message.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (platform.name().equals("WEIXIN")) {
            Toast.makeText(activity, " 微信分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_CIRCLE")) {
            Toast.makeText(activity, " 微信朋友圈分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, " 微信收藏失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QQ")) {
            Toast.makeText(activity, "  QQ分享失败啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QZONE")) {
            Toast.makeText(activity, " QQ空间分享失败啦", Toast.LENGTH_SHORT).show();
        }
        // The throwable may be null, so it is logged only when present.
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    /**
     * Uses the same matching as the other two callbacks, with cancel texts.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        if (platform.name().equals("WEIXIN")) {
            Toast.makeText(activity, " 微信分享取消啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_CIRCLE")) {
            Toast.makeText(activity, " 微信朋友圈分享取消啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, " 微信收藏取消啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QQ")) {
            Toast.makeText(activity, "  QQ分享取消啦", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QZONE")) {
            Toast.makeText(activity, " QQ空间分享取消啦", Toast.LENGTH_SHORT).show();
        }
    }
}
