/*
 * Feeds a ListView with doctor entries, showing a name, level, description and circular avatar in
 * each row. Tapping a row opens VetDetailsActivity with that doctor's id. Views are found once per
 * inflated row and kept in a plain ViewHolder stored as the row's tag. setCenterBean replaces the
 * list reference.
 */
package com.garvitix.jyvet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.activity.VetDetailsActivity;
import com.garvitix.jyvet.bean.DoctorBean;
import com.garvitix.jyvet.util.ImageManager;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
    private List<DoctorBean.DataBean> datas;
    private Context context;
    private LayoutInflater inflater;

    public List<DoctorBean.DataBean> getmData() {
        return datas;
    }

    public void setCenterBean(List<DoctorBean.DataBean> CenterBean) {
        datas = CenterBean;
    }

    public DoctorAdapter(Context context, List<DoctorBean.DataBean> models) {
        this.datas = models;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row gets a new holder whose four views are looked up once. A recycled row reuses
        // the holder from its tag and skips the findViewById calls.
        ViewHolder viewHolder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.view_attention_doctor_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_doctor_list_item_tv);
            viewHolder.levelTv = (TextView) convertView.findViewById(R.id.level_doctor_list_item_tv);
            viewHolder.briefIntroductionTv = (TextView) convertView.findViewById(R.id.brief_introduction_doctor_list_item_tv);
            viewHolder.avatarImgView = (ImageView) convertView.findViewById(R.id.avatar_doctor_list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DoctorBean.DataBean doctor = datas.get(position);
        viewHolder.nameTv.setText(doctor.getReal_name());
        viewHolder.levelTv.setText(doctor.getLevel());
        viewHolder.briefIntroductionTv.setText(doctor.getDescription());
        ImageManager.displayCircleImage(doctor.getCover(), viewHolder.avatarImgView, 0, 0);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The item is looked up at click time, in whatever list datas holds then, using
                // the position captured at bind time. The id goes under the key vid.
                bundle.putString("vid", datas.get(position).getId());
                intent.putExtras(bundle);
                intent.setClass(context, VetDetailsActivity.class);
                // NEW_TASK lets startActivity work when context is not an Activity, which the
                // constructor allows because it accepts any Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's four child views so rebinding a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView nameTv;
        TextView levelTv;
        TextView briefIntroductionTv;
        ImageView avatarImgView;
    }
}
