/*
 * Backs a grid of picked images that ends in an add-button item while below the limit. The add
 * item opens a camera-or-album SelectDialog, and every other item shows a delete control that
 * removes it. getHaveAddButtonList adds or drops the add item; it runs at construction and on
 * every notifyDataSetChanged. addImageItem inserts new pictures before the last item.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.bean.ImageBean;
import com.garvitix.jyvet.util.ImageManager;
import com.garvitix.jyvet.util.UnitUtil;
import com.garvitix.jyvet.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {

    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private SelectDialog.SelectDialogListener mListener;
    /**
     * When the constructor gets a non-null list, this is the caller's own list object, which this
     * adapter changes in place.
     */
    public List<ImageBean> mList;
    private ViewHolder viewholder;
    public static final String ADD_BUTTON_ID = "add_button";
    private int mWidth;
    /**
     * Shared by all instances and read by getHaveAddButtonList. The Integer is unboxed in its size
     * comparisons, so it must be set before a non-empty list is checked.
     */
    public static Integer IMAGE_SIZE;

    public ImageSelectAdapter(Activity context, List<ImageBean> list,
                              SelectDialog.SelectDialogListener listener) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mList = this.getHaveAddButtonList(list);
        this.mListener = listener;
        // Usable row width: the screen width less 28dp of side padding, later split into four
        // cells.
        mWidth = mContext.getResources().getDisplayMetrics().widthPixels - UnitUtil.dip2px(28);
    }


    /**
     * Inserts before the last item, so a new picture lands ahead of the add button when that is
     * last. On an empty list it becomes the only item.
     */
    public void addImageItem(ImageBean image) {
        if (mList.size() > 0) {
            mList.add(mList.size() - 1, image);
        } else {
            mList.add(0, image);
        }
    }

    private List<ImageBean> getHaveAddButtonList(List<ImageBean> list) {
        if (list == null) {
            list = new ArrayList<ImageBean>();
        }
        int size = list.size();
        // Example with IMAGE_SIZE 9: an empty list, or a list of 8 whose last item is not the add
        // button, gains the add item. A list of 10 or more that ends in the add item loses it.
        if (size == 0 || (size == IMAGE_SIZE - 1 && list.get(size - 1).ImageId != ADD_BUTTON_ID)) {
            ImageBean addButton = new ImageBean();
            addButton.ImageId = ADD_BUTTON_ID;
            addButton.PhotoPath = "drawable://" + R.mipmap.icon_add_photo;
            addButton.ThumbnailPath = "drawable://" + R.mipmap.icon_add_photo;
            list.add(addButton);
        } else {
            if (size >= IMAGE_SIZE + 1) {
                ImageBean last = list.get(size - 1);
                if (last.ImageId == ADD_BUTTON_ID) {
                    list.remove(size - 1);
                }
            }
        }
        return list;
    }

    @Override
    public void notifyDataSetChanged() {
        this.getHaveAddButtonList(mList);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.view_image_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Cells are a quarter of mWidth wide and 10dp less in height. For a 1000-pixel mWidth,
        // that is 250 pixels wide.
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) viewholder.photoImage.getLayoutParams();
        //根据屏幕宽度算的的图片宽度减28是两边的padding
        imageParams.width = mWidth / 4;
        imageParams.height = mWidth / 4 - UnitUtil.dip2px(10);

        viewholder.photoImage.setLayoutParams(imageParams);

        final ImageBean imageItem = mList.get(position);
        ImageManager.displayImage(imageItem.PhotoPath, viewholder.photoImage,
                0, 0);
        if (imageItem.ImageId == ImageSelectAdapter.ADD_BUTTON_ID) {
            viewholder.delete.setVisibility(View.GONE);
        } else {
            viewholder.delete.setVisibility(View.VISIBLE);
        }

        // 添加图片操作
        viewholder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add item responds. The dialog offers camera and album choices and hands
                // the choice to the listener passed to the constructor.
                if (imageItem.ImageId == ImageSelectAdapter.ADD_BUTTON_ID) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(mContext.getResources().getString(R.string.photo_camera));
                    list.add(mContext.getResources().getString(R.string.photo_album));
                    showDialog(mContext, mListener, list);
                }
            }
        });

        // 删除图片
        viewholder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the row was bound. The overridden
                // notifyDataSetChanged then re-checks the add item before redrawing.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private SelectDialog showDialog(Activity context, SelectDialog.SelectDialogListener listen, List<String> names) {
        SelectDialog dialog = new SelectDialog(context, R.style.transparentFrameWindowStyle,
                listen, names);
        dialog.show();
        return dialog;
    }

    public List<ImageBean> getImageBeanList() {
        return mList;
    }

    static class ViewHolder {
        @Bind(R.id.photo_image)
        ImageView photoImage;
        @Bind(R.id.delete)
        TextView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
