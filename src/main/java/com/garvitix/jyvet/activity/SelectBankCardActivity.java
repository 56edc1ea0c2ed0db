/*
 * Lists the user's saved bank cards and returns the tapped card to the caller as the activity
 * result. The list is fetched with the user's token in onResume, so after the user adds a card
 * through the title bar's right button, the list reloads on return. A success code builds a fresh
 * adapter and item listener from the response, and the listener reads the card out of that same
 * response.
 */
package com.garvitix.jyvet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.R;
import com.garvitix.jyvet.adapter.SelectBankCardAdapter;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.bean.BankCardListBean;
import com.garvitix.jyvet.http.AppService;
import com.garvitix.jyvet.http.HttpCallBack;
import com.garvitix.jyvet.interfaces.IAsyncHttpSuccessComplete;
import com.garvitix.jyvet.view.ProgressDialogView;
import com.garvitix.jyvet.view.TitleView;

/**
 * 选择银行卡页面
 */
public class SelectBankCardActivity extends BaseActivity
{
    public final static int BANK_REQUEST_CODE = 100;//请求码
    /**
     * Intent extra key under which the chosen card is returned.
     */
    public final static String BANK_CARD_RESULT_DATA = "card_result_data";
    @Bind(R.id.title_select_bank_card)
    TitleView titleSelectBankCard;
    @Bind(R.id.select_bank_card_list)
    ListView selectBankCardList;
    private SelectBankCardAdapter bankCardAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank_card);
        ButterKnife.bind(this);
        titleSelectBankCard.setTitleText("选择银行卡");
        titleSelectBankCard.setLeftFinish(this);
        titleSelectBankCard.setRightButton("添加", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(SelectBankCardActivity.this, AddBankCardActivity.class);
                // Started without expecting a result; the new card shows up through the reload in
                // onResume.
                startActivity(intent);
            }
        });
    }

    /**
     * 获取银行卡列表信息
     */
    private void getData()
    {
        final Dialog dialog = new ProgressDialogView().createLoadingDialog(this, "");
        dialog.show();
        AppService.getInstance().getBankCardList(MyApplication.getUserInfo().getToken(), new HttpCallBack<BankCardListBean>(new IAsyncHttpSuccessComplete<BankCardListBean>()
        {
            @Override
            public void onSuccess(final BankCardListBean result)
            {
                // Any code other than 2000 leaves the list as it was and shows no message.
                if (2000 == result.getRetcode())
                {
                    bankCardAdapter = new SelectBankCardAdapter(SelectBankCardActivity.this, result);
                    selectBankCardList.setAdapter(bankCardAdapter);
                    // The listener captures this response, so positions map onto its data list,
                    // and a later reload replaces the adapter and listener together.
                    selectBankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            Intent intent = new Intent(SelectBankCardActivity.this, WithdrawalsActivity.class);
                            // The intent's target class is not started here; the intent only
                            // carries the extra back through setResult before finish.
                            intent.putExtra(BANK_CARD_RESULT_DATA, result.getData().get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFinished()
            {
                // Closes the dialog shown before the request; the success path never dismisses it.
                dialog.dismiss();
            }
        }));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getData();
    }
}
