/*
 * Lets the user pick a bank from an alphabetically sectioned list and returns it as the activity
 * result. getData downloads the bank list and tags each bank with the PinYinUtil initial of its
 * title. It then hands the list to a background task that sorts it and rebuilds banks and
 * mListSectionPos. When that task posts back, setListAdaptor builds the adapter, pinned header and
 * index bar from those two shared lists, and a tap sends the chosen bank back with RESULT_OK.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.SelectBankAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.BankBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.util.PinYinUtil;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;
import com.garvitix.jyvet.view.listviewfilter.IndexBarView;
import com.garvitix.jyvet.view.listviewfilter.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 选择银行页面
 */
public class SelectBankActivity extends BaseActivity
{
    /**
     * Positions in banks where a section header row sits. The adapter and the index bar both read
     * this list, so it must stay in step with banks.
     */
    private ArrayList<Integer> mListSectionPos = new ArrayList<>();//分组标题所在位置List
    /**
     * Holds every bank once, plus a second copy of each section's first bank that serves as that
     * section's header row.
     */
    private List<BankBean.DataBean> banks = new ArrayList<>();//界面显示的银行列表数据
    @Bind(R.id.title_bank_list)
    TitleView titleBankList;
    @Bind(R.id.bank_list_view)
    PinnedHeaderListView bankListView;
    private SelectBankAdapter mAdaptor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        ButterKnife.bind(this);
        titleBankList.setTitleText("选择银行");
        titleBankList.setLeftFinish(this);
        getData();//获取银行信息进行展示
    }

    /**
     * 往listView中填充数据
     */
    private void setListAdaptor()
    {
        //Adaptor Of List
        mAdaptor = new SelectBankAdapter(this, mListSectionPos, banks);
        bankListView.setAdapter(mAdaptor);

        //Header
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View bankView = inflater.inflate(R.layout.view_section_row, bankListView, false);
        TextView tv = (TextView) bankView.findViewById(R.id.bank_name);
        // The pinned header is the TextView from the section row layout.
        bankListView.setPinnedHeaderView(tv);

        //Index bar
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.view_index_bar, bankListView, false);
        // The index bar gets the same list and section positions as the adapter, so its sections
        // match what the list shows.
        indexBarView.setData(bankListView, banks, mListSectionPos);
        bankListView.setIndexBarView(indexBarView);
        bankListView.setOnScrollListener(mAdaptor);

        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(SelectBankActivity.this, AddBankCardActivity.class);
                // The position counts header rows too. A header row holds a copy of its section's
                // first bank, so tapping a header also returns that bank.
                intent.putExtra("rbank", banks.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData()
    {
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().getBankList(new HttpCallBack<BankBean>(new IAsyncHttpSuccessComplete<BankBean>()
        {
            @Override
            public void onSuccess(BankBean result)
            {
                for (BankBean.DataBean dataBean : result.getData())
                {
                    // Only the first character of the title is converted, which gives the key used
                    // by the sort and by the sectioning.
                    dataBean.bankname_initial = PinYinUtil.getPinYinHeadChar(dataBean.getTitle().substring(0, 1));
                }
                // Sorting and sectioning run off the main thread; the adapter is built only once
                // the task posts back in onPostExecute.
                new Poplulate().execute(result.getData());
            }

            @Override
            public void onFinished()
            {
                dialog.dismiss();
            }
        }));
    }

    private class Poplulate extends AsyncTask<List<BankBean.DataBean>, Void, Void>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<BankBean.DataBean>... params)
        {
            // Both lists are cleared first so that a rerun does not append to earlier results.
            banks.clear();
            mListSectionPos.clear();

            List<BankBean.DataBean> items = params[0];

            if (items.size() > 0)
            {
                // Sorting by initial keeps each letter's banks next to each other, which the
                // single pass below needs in order to open each section exactly once.
                Collections.sort(items, new SortIgnoreBankCase());
                String prev_section = "";
                String current_section;
                for (BankBean.DataBean current_item : items)
                {
                    // Upper-casing makes "g" and "G" one section, which matches the
                    // case-insensitive sort.
                    current_section = current_item.bankname_initial.toUpperCase(Locale.getDefault());
                    current_item.bankname_initial = current_section;
                    if (!prev_section.equals(current_section))
                    {
                        // The first bank of a new section is added twice: once as the header row
                        // and once as a normal row. Example: initials G, J, J, N give banks [G1,
                        // G1, J1, J1, J2, N1, N1] and section positions [0, 2, 5].
                        banks.add(current_item);
                        banks.add(current_item);
                        // indexOf returns the first of the two copies just added, which is the
                        // header slot, as long as no earlier entry equals this item.
                        mListSectionPos.add(banks.indexOf(current_item));
                        prev_section = current_section;
                    } else
                    {
                        banks.add(current_item);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            setListAdaptor();
        }
    }

    /**
     * 按字母顺序A-Z排序
     */
    public class SortIgnoreBankCase implements Comparator<BankBean.DataBean>
    {

        @Override
        public int compare(BankBean.DataBean s1, BankBean.DataBean s2)
        {
            // Compares only the initials. Collections.sort is stable, so banks with the same
            // letter keep their downloaded order.
            return s1.bankname_initial.compareToIgnoreCase(s2.bankname_initial);
        }
    }
}
