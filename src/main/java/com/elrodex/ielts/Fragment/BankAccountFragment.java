/*
 * Shows a full-screen dashboard page about opening a bank account with two banks. Each bank has a
 * video play button, plus a logo and a link button that open a web page. initViews registers this
 * fragment as the click listener for all seven images, and onClick dispatches on the view id.
 * Video buttons start the promo video activity with a video id extra, logo and link buttons pass a
 * title and URL bundle to goToThe, and the close button goes back.
 */
package com.elrodex.ielts.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elrodex.ielts.Activity.CheckMyScorePromoVideoActivity;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class BankAccountFragment extends BaseFragment implements View.OnClickListener {

    ImageView closeButton, anzLogo, anzRedVideo, anzBlueLink, commonWealthBank, commonBankRedVideo, commonBankBlueLink;

    @Override
    protected void initViews(View view) {
        // If a view is missing from the layout, setOnClickListener throws. The catch then leaves
        // the images found before it wired and the rest without listeners.
        try {
            closeButton = (ImageView) view.findViewById(R.id.img_close);
            closeButton.setOnClickListener(this);
            anzBlueLink = (ImageView) view.findViewById(R.id.img_play_blue_anz_link);
            anzBlueLink.setOnClickListener(this);
            anzRedVideo = (ImageView) view.findViewById(R.id.img_play_anz_red_bank);
            anzRedVideo.setOnClickListener(this);
            commonBankBlueLink = (ImageView) view.findViewById(R.id.img_play_blue_commonbank_link);
            commonBankBlueLink.setOnClickListener(this);
            commonBankRedVideo = (ImageView) view.findViewById(R.id.img_play_red_common_bank);
            commonBankRedVideo.setOnClickListener(this);
            commonWealthBank = (ImageView) view.findViewById(R.id.img_common_wealth_bank);
            commonWealthBank.setOnClickListener(this);
            anzLogo = (ImageView) view.findViewById(R.id.img_ANZ);
            anzLogo.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bank_account_fragment;
    }

    /**
     * Unlike the about and answer key screens, this one asks the dashboard for full screen.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(true);
    }

    @Override
    public void onClick(View view) {
        try {

            int id = view.getId();
            Bundle bundle;

            switch (id) {
                case R.id.img_close:
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                    break;
                case R.id.img_play_anz_red_bank:
                    // The video id extra is the only input the video activity receives from here.
                    // The intent variable declared in this case is reused by the next one, because
                    // all switch cases share one scope.
                    Intent intent = new Intent(activity, CheckMyScorePromoVideoActivity.class);
                    intent.putExtra("videoId", "C3BiiLXmvF0");
                    startActivity(intent);
                    break;
                case R.id.img_play_red_common_bank:
                    intent = new Intent(activity, CheckMyScorePromoVideoActivity.class);
                    intent.putExtra("videoId", "mW5n1tnVfHA");
                    startActivity(intent);
                    break;

                // The logo and the link button share a case, so both open the same page with the
                // same arguments. Here the URL is put in as a String under buyUrl.
                case R.id.img_common_wealth_bank:
                case R.id.img_play_blue_commonbank_link:
                    bundle = new Bundle();
                    bundle.putString("title", "CommonWealth Bank");
                    bundle.putString("buyUrl", "https://www.commbank.com.au/personal/can/moving-to-australia/setting-up-your-banking.html?agentid=74340&ocid=mfs-74340");
                    AppUtil.getAppUtilInstance().goToThe(activity, 45, 6, bundle);
                    break;

                case R.id.img_ANZ:
                case R.id.img_play_blue_anz_link:
                    bundle = new Bundle();
                    bundle.putString("title", "ANZ Bank");
                    bundle.putString("buyUrl", "http://movingtoaustralia.anz.com/global/en/");
                    AppUtil.getAppUtilInstance().goToThe(activity, 45, 6, bundle);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Bank Account Screen");
    }
}
