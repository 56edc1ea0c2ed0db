/*
 * Lists a user's bank cards, one row per card in the BankCardListBean's data list. Each row shows
 * the bank's icon and its title with the card's last four digits. getView reuses inflated rows
 * through the ViewHolder kept in the view tag, then fills both views from the card at that
 * position.
 */
package com.garvitix.jyvet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.bean.BankCardListBean;
import com.garvitix.jyvet.util.ImageManager;

public class SelectBankCardAdapter extends BaseAdapter {

    private Activity context;
    private BankCardListBean cardListBean;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;

    public SelectBankCardAdapter(Activity context, BankCardListBean listBean) {
        this.context = context;
        cardListBean = listBean;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cardListBean.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return cardListBean.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_item_bank, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BankCardListBean.DataBean dataBean = cardListBean.getData().get(position);
        String lastNumber = dataBean.getBank_card();
        // Only numbers longer than four characters are cut: 6222021234567890 becomes 7890. The
        // number 1234 is shown unchanged, and a null number ends up as the text null in the label.
        if(lastNumber != null && lastNumber.length() > 4){
            lastNumber =lastNumber.substring(lastNumber.length() - 4, lastNumber.length());
        }
        // A title T and a number ending in 7890 give the label T(尾号7890).
        viewHolder.bankName.setText(dataBean.getBank_title() + "(尾号"+lastNumber+")");
        ImageManager.displayImage(dataBean.getBank_cover(),  viewHolder.bankIcon, 0, 0);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
