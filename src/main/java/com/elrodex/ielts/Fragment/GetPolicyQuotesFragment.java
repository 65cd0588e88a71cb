/*
 * Shows insurance quotes fetched from a server for the visa and cover type passed in the fragment
 * arguments, and lets the user sort, refilter, share, download, email or buy a quote. initViews
 * reads the arguments, wires the views and makes the first getProvider call. Each successful
 * response fills origList, which keeps the server's order, and quotesList, which the adapter
 * displays; shortPlan rebuilds quotesList from origList on every sort. The date dialogs only
 * change sDate and eDate, and quotes reload only on apply or retry. Buy and email actions combine
 * the clicked quote with the loaded coverID, PTerm and dates, and guest users enter contact
 * details first.
 */
package com.elrodex.ielts.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.CoverTypeAdapter;
import com.elrodex.ielts.Adapter.QuotesAdapter;
import com.elrodex.ielts.Api.Response.ProviderResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.CoverTypeModel;
import com.elrodex.ielts.Model.ProviderModel;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.BuyQuoteService;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : Use to get quote of insurance
 */

public class GetPolicyQuotesFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Uses a vertical LinearLayoutManager set up in initViews; its adapter is created only when
     * fragment arguments exist.
     */
    private RecyclerView recyclerQuoteView;
    /**
     * quotesList is the same list object handed to QuotesAdapter, so clearing or sorting it and
     * then calling notifyDataSetChanged changes what is shown. origList is a second copy of the
     * last server response in server order, which shortPlan copies back before each sort so sorts
     * never stack on one another.
     */
    private ArrayList<ProviderModel> origList = new ArrayList<>(), quotesList = new ArrayList<>();
    /**
     * Cover types passed in the arguments, in spinner order, so a spinner position indexes
     * straight into this list to get a cover id and name.
     */
    private ArrayList<CoverTypeModel> coverList = new ArrayList<>();
    private Spinner spinnerCoverType, spinnerProvider;
    private LinearLayout lylBottom, lylError;
    /**
     * Controls the bottom sheet that holds both the sort radio group and the filter panel; the two
     * panels share one sheet and onClick shows one and hides the other.
     */
    private BottomSheetBehavior sheetBehavior;
    private TextView txtVisaTitle, txtApply, txtStartDate, txtEndDate;
    private LinearLayout txtShorting, txtFilter, lylFilter, lylEndDate;
    private ImageView imgClose, imgOpenSheet, imgFilterdate, imgFilterEnddate;
    private RadioGroup rgPlan;
    private RadioButton rdBastPlan, rdLowToHigh, rdHighToLow;
    private QuotesAdapter quoteAdapter;
    /**
     * visaType is only displayed as the title, while visaValue is sent to the server and decides
     * the 500-visa branches. coverID and PTerm hold the cover type of the quotes currently loaded,
     * and they are also sent with buy and email requests. sDate and eDate are date strings in the
     * AppUtil.FORMATTER format; the dialogs rewrite them before any reload happens.
     */
    private String visaType = "", visaValue = "", coverID = "", sDate = "", eDate = "", PTerm = "";
    /**
     * Spinner index of the cover type chosen on the previous screen; defaults to 0 when the
     * argument is absent.
     */
    private int coverPos = 0;
    /**
     * Hook from BaseFragment that supplies the layout this fragment inflates; every view id looked
     * up in initViews must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_policy_quote_list;
    }

    /**
     * The cast means this fragment works only when hosted by DashboardActivity; retryError and
     * configureWindow both depend on that.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(true);
    }

    /**
     * Runs the whole setup inside one try block, so a missing view or bad argument stops the
     * remaining setup and only prints the stack trace. Views are wired first, then the arguments
     * are read, and the first getProvider call comes last, once the adapter exists to receive
     * results.
     */
    @Override
    protected void initViews(View view) {
        try {
            imgClose = (ImageView) view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            lylError = (LinearLayout) view.findViewById(R.id.lyl_bottom_error);
            recyclerQuoteView = (RecyclerView) view.findViewById(R.id.recycler_quotes);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerQuoteView.setLayoutManager(mLayoutManager);
            recyclerQuoteView.setItemAnimator(new DefaultItemAnimator());

            //BottomSheet for filter plan
            lylBottom = (LinearLayout) view.findViewById(R.id.lyl_bottom_filter);
            // The sheet behaviour comes from the layout parameters of this LinearLayout, so in the
            // layout it must be a direct child of a CoordinatorLayout or from() throws.
            sheetBehavior = BottomSheetBehavior.from(lylBottom);
            lylBottom.setVisibility(View.VISIBLE);
            //open bottomSheet
            txtVisaTitle = (TextView) view.findViewById(R.id.txt_visa_title);
            txtShorting = (LinearLayout) view.findViewById(R.id.txt_shorting);
            txtShorting.setOnClickListener(this);
            txtFilter = (LinearLayout) view.findViewById(R.id.txt_filter);
            txtFilter.setOnClickListener(this);
            imgOpenSheet = (ImageView) view.findViewById(R.id.img_up_down);
            imgOpenSheet.setOnClickListener(this);

            imgFilterdate = (ImageView) view.findViewById(R.id.imgFilterdate);
            imgFilterdate.setOnClickListener(this);

            imgFilterEnddate = (ImageView) view.findViewById(R.id.imgFilterEnddate);
            imgFilterEnddate.setOnClickListener(this);

            // short plan by price
            rgPlan = (RadioGroup) view.findViewById(R.id.rg_plan);
            // Each change of the checked button re-sorts quotesList through shortPlan. RadioGroup
            // reports a change only when the checked id actually changes, so checking the button
            // that is already checked does not sort again.
            rgPlan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    switch (id){
                        case R.id.rd_low_to_high:
                            shortPlan("low");
                            break;
                        case R.id.rd_high_to_low:
                            shortPlan("high");
                            break;
                        case R.id.rd_bast_plan:
                            shortPlan("best");
                            break;
                    }
                }
            });

            // Get date time of policy start and end date visible by filter
            rdBastPlan = (RadioButton) view.findViewById(R.id.rd_bast_plan);
            rdLowToHigh = (RadioButton) view.findViewById(R.id.rd_low_to_high);
            rdHighToLow = (RadioButton) view.findViewById(R.id.rd_high_to_low);
            lylFilter = (LinearLayout) view.findViewById(R.id.lyl_filter);
            txtStartDate = (TextView) view.findViewById(R.id.txt_start_date);
            txtStartDate.setOnClickListener(this);
            lylEndDate = (LinearLayout) view.findViewById(R.id.lyl_end_date);
            txtEndDate = (TextView) view.findViewById(R.id.txt_end_date);
            txtEndDate.setOnClickListener(this);
            txtApply = (TextView) view.findViewById(R.id.txt_apply);
            txtApply.setOnClickListener(this);

            spinnerCoverType = (Spinner) view.findViewById(R.id.spinner_cover_type);
           // Shows the close arrow only while the sheet is fully open. The values 4 and 3 match
           // BottomSheetBehavior.STATE_COLLAPSED and STATE_EXPANDED, and any other state, such as
           // dragging, leaves the arrow as it was.
           sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == 4){
                        imgOpenSheet.setVisibility(View.GONE);
                    }
                    if (newState == 3){
                        imgOpenSheet.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            // Without arguments no adapter is attached and no request is made, so the list stays
            // empty.
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The unchecked cast trusts the caller to have put an ArrayList of CoverTypeModel
                // under this key; a null value makes the size call below throw, which ends setup
                // through the catch.
                coverList = (ArrayList<CoverTypeModel>) bundle.getSerializable("coverType"); // get list of cover type
                visaType = bundle.getString("visaType");
                visaValue = bundle.getString("visaValue");
                coverPos = bundle.getInt("coverPos", 0);
                sDate = bundle.getString("startDate");
                eDate = bundle.getString("endDate");
                txtVisaTitle.setText(visaType);
                // The adapter keeps a reference to quotesList itself, which is why later code
                // refills that list in place instead of assigning a new one.
                quoteAdapter = new QuotesAdapter(activity, quotesList);
                recyclerQuoteView.setAdapter(quoteAdapter);
                quoteAdapter.SetItemClick(this);
                CoverTypeAdapter covertypeAdap = new CoverTypeAdapter(activity, R.layout.layout_spinner_title_view, coverList);
                spinnerCoverType.setAdapter(covertypeAdap);
                // Selecting only when the list is non-empty avoids setSelection on an empty
                // adapter; coverPos must still be a valid index or the get calls below throw.
                if (coverList.size()>0){
                    spinnerCoverType.setSelection(coverPos); // select the passed cover type
                }
                txtStartDate.setText(sDate);
                txtEndDate.setText(eDate);

                // Only the 500-visa flow asks for an end date, so the end date row is hidden for
                // every other visa value.
                if (visaValue.equalsIgnoreCase("500-visa")){
                    lylEndDate.setVisibility(View.VISIBLE);
                } else lylEndDate.setVisibility(View.GONE);

                // Sets the cover name and id for the first request from the passed position,
                // before any spinner change can happen.
                PTerm = coverList.get(coverPos).getCovertypename();
                coverID = coverList.get(coverPos).getCovertypeid();
                spinnerCoverType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        // PTerm and coverID only change when apply or retry reloads the quotes, so
                        // they keep matching the prices shown. The apply button refuses position
                        // 0, so that entry acts as a placeholder rather than a real cover type.
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // First load, which uses the dates and cover type exactly as passed in the
                // arguments.
                getProvider(coverID, visaValue,sDate,eDate,PTerm);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // API call for getting quotes of insurance
    private void getProvider(String covertypeid, String value, String startDate, String endDate, String PTerm) {
        // Builds the request body from the given cover, visa and date values and posts it. On
        // success both lists are replaced with the provider list and the sort is reset; on an
        // empty list, an HTTP error or no connection the host's error page is shown through
        // retryError. The loading dialog is dismissed in both callbacks.
        try {
            // No request and no loading dialog are made when offline; the user goes straight to
            // the retry page.
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject loginParse = new JSONObject();
                loginParse.put("covertypeid", covertypeid);
                loginParse.put("value", value);
                loginParse.put("startdate", startDate);
                loginParse.put("enddate", endDate);
                loginParse.put("PTerm", PTerm);
                // The server receives countryCode "AU" only for devices that report AU; every
                // other country, including an unknown one, is sent as "IN".
                if (TextUtils.equals(AppUtil.getAppUtilInstance().getDeviceCountry(activity),"AU"))loginParse.put("countryCode","AU");
                else loginParse.put("countryCode","IN");
                ServerRequest.POST_POLICY_REQUEST(ServerRequest.GET_PROVIDER, loginParse, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            retryError("Something went wrong, Please try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            // Parse errors, or a response without outdata or a provider list,
                            // throw here and are caught below, which leaves the previous quotes on
                            // screen and only dismisses the dialog.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                            Gson gson = new Gson();
                            ProviderResponse providerQuote = gson.fromJson(jsonObject, ProviderResponse.class);
                            // Refilled in place because the adapter holds this same list object.
                            quotesList.clear();
                            quotesList.addAll(providerQuote.getOutdata().getProvider());

                            // Add list in backup list
                            origList.clear();
                            origList.addAll(providerQuote.getOutdata().getProvider());
                            // Closes the filter or sort sheet so the new results are visible.
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            if (quotesList.size() > 0) {
                                quoteAdapter.notifyDataSetChanged();
                                // Checking the best-plan button fires the RadioGroup listener when
                                // another sort was active, so shortPlan("best") restores server
                                // order. When it was already checked there is no callback, but
                                // quotesList is already in server order here.
                                rdBastPlan.setChecked(true);
                            } else retryError("No data found ...");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }
                });
            } else {
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // retry for another attempt data
    private void retryError(String msg) {
        ((DashboardActivity) activity).onErrorPage(msg, new ClickAction() {
            @Override
            public void onClick() {
                int m = spinnerCoverType.getSelectedItemPosition();
                coverID = coverList.get(m).getCovertypeid();
                PTerm = coverList.get(m).getCovertypename();
                getProvider(coverID, visaValue, sDate, eDate, PTerm);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen view once for each creation of the fragment, before any views exist.
        IELTSTutorial.getInstance().trackScreenView("Get my policy Screen");
    }

    /**
     * Routes clicks from the views registered in initViews; any id not listed here is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_up_down:
                // The arrow only closes the sheet; it never opens it, since it is visible only
                // while the sheet is expanded.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                    imgOpenSheet.setVisibility(View.GONE);
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;

            case R.id.img_close:
                AppUtil.getAppUtilInstance().getBackToThe(activity);
                break;

            // Sort plan by radiobutton
            case R.id.txt_shorting:
                // Sort and filter share one expanded sheet, and each button shows its own panel
                // and hides the other.
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                rgPlan.setVisibility(View.VISIBLE);
                lylFilter.setVisibility(View.GONE);
                break;
            case R.id.txt_filter:
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                rgPlan.setVisibility(View.GONE);
                lylFilter.setVisibility(View.VISIBLE);
                break;

            case R.id.txt_apply:
                IELTSTutorial.getInstance().trackEvent("CLICK","GET_QUOTES_LIST_FILTER_APPLY_CLICK",
                        "GET_QUOTES_LIST_FILTER_APPLY_CLICK");
                // Position 0 is refused, so the first spinner entry can never be loaded by apply.
                // Any other position updates coverID and PTerm together before the reload, so both
                // always describe the same cover type.
                if (spinnerCoverType.getSelectedItemPosition() == 0){
                    Toast.makeText(activity,"Please select cover type ..",Toast.LENGTH_SHORT).show();
                } else {
                    int m = spinnerCoverType.getSelectedItemPosition();
                    coverID = coverList.get(m).getCovertypeid();
                    PTerm = coverList.get(m).getCovertypename();
                    getProvider(coverID, visaValue, sDate, eDate, PTerm);
                }
                break;
            case R.id.txt_start_date:
            case R.id.imgFilterdate:
                startDateDialog();
                break;
            case R.id.txt_end_date:
            case R.id.imgFilterEnddate:
                // The end date dialog parses sDate to find its minimum date, so it opens only once
                // a start date exists; otherwise an error is shown on the start date field.
                if (TextUtils.isEmpty(sDate)) {
                    AppUtil.getAppUtilInstance().errorMsg(txtStartDate, "Select start date");
                } else endDateDialog();
                break;
        }
    }

    // Show plan lowest premium to highest and high premium to lowest
    private void shortPlan(String s) {
        // Every sort starts from a fresh copy of server order. For "best", the copy alone is the
        // result.
        quotesList.clear();
        quotesList.addAll(origList);
        // Prices are strings such as "$120.50"; removing "$" gives "120.50", which parses to 120.5
        // for the numeric compare. A price that does not parse throws NumberFormatException, which
        // is caught, so the list stays in server order and the adapter is not notified.
        if (s.equalsIgnoreCase("low")){
            try {
                Collections.sort(quotesList, new Comparator<ProviderModel>() {
                    @Override
                    public int compare(ProviderModel p1, ProviderModel p2) {
                        return Double.compare(Double.parseDouble(p1.getPrice().replace("$","")),
                                Double.parseDouble(p2.getPrice().replace("$","")));
                    }
                });
                quoteAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (s.equalsIgnoreCase("high")){
            try {
                // Wrapping the ascending comparator in reverseOrder gives highest price first, for
                // example 80.0, 150.0 and 120.5 become 150.0, 120.5, 80.0.
                Collections.sort(quotesList, Collections.reverseOrder(new Comparator<ProviderModel>() {

                    public int compare(ProviderModel p1, ProviderModel p2) {

                        return Double.compare(Double.parseDouble(p1.getPrice().replace("$","")),
                                Double.parseDouble(p2.getPrice().replace("$","")));
                    }

                }));
                quoteAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            quoteAdapter.notifyDataSetChanged();
        }
        // The sheet collapses after every sort choice, including when parsing fails.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void setItemClickListener(View view, int pos) {
        try {
            switch (view.getId()) {
                case R.id.img_share:
                    IELTSTutorial.getInstance().trackEvent("CLICK","GET_MY_POLICY_QUOTES_SHARE",
                            "GET_MY_POLICY_QUOTES_SHARE");
                    // Shares the quote's PDF path as plain text, with the provider name as
                    // subject, through the system chooser.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, quotesList.get(pos).getProviderName());
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, quotesList.get(pos).getPdfFilePath());
                    startActivity(Intent.createChooser(sharingIntent, "Share Policy"));
                    break;
                case R.id.img_download_plan:
                    IELTSTutorial.getInstance().trackEvent("CLICK","GET_MY_POLICY_QUOTES_DOWNLOAD",
                            "GET_MY_POLICY_QUOTES_DOWNLOAD");
                    // The PDF path is passed under the same "buyUrl" key the buy flow uses, so one
                    // destination screen can open either link.
                    Bundle argsdownload = new Bundle();
                    argsdownload.putString("buyUrl", quotesList.get(pos).getPdfFilePath());
                    argsdownload.putString("title", "PDF");
                    AppUtil.getAppUtilInstance().goToThe(activity, 5, 8, argsdownload);
                    break;
                case R.id.img_send_plan:
                    //send mail to the user
                    setUserDetail(quotesList.get(pos));
                    break;
                case R.id.txt_plan_buy:
                   IELTSTutorial.getInstance().trackEvent("CLICK","GET_MY_POLICY_QUOTES_BUY_NOW",
                           "GET_MY_POLICY_QUOTES_BUY_NOW");
                   // Logged-in users buy at once using their stored profile; guests go through
                   // setGuesttUserdetails, which collects name, email and phone and then runs the
                   // same steps in guestUserBuyNow.
                   if(!AppPreferences.isGuest()){
                        String userip = AppUtil.getAppUtilInstance().getMobileIP();
                        String country = AppUtil.getAppUtilInstance().getDeviceCountry(activity);
                        JSONObject userlogin = new JSONObject();
                        UserData user = AppPreferences.getUser();
                        // Quotes with a provider name use it for both name and plan; quotes
                        // without one fall back to company name and plan type, which are the
                        // fields the non-500 flow uses.
                        if (!TextUtils.isEmpty(quotesList.get(pos).getProviderName())){
                            userlogin.put("ProviderName", quotesList.get(pos).getProviderName());
                            userlogin.put("ProviderPlan", quotesList.get(pos).getProviderName());
                        } else {
                            userlogin.put("ProviderName", quotesList.get(pos).getCompanyName());
                            userlogin.put("ProviderPlan", quotesList.get(pos).getPlanType());
                        }
                        userlogin.put("country", country);
                        userlogin.put("Price", quotesList.get(pos).getPrice());
                        // PTerm, sDate and eDate are the fields' current values, so dates changed
                        // in the dialogs but not yet applied are sent with prices from the earlier
                        // request.
                        userlogin.put("CoverType", PTerm);
                        userlogin.put("VisaClass", visaValue);
                        userlogin.put("StartDate", sDate);
                        userlogin.put("EndDate", eDate);
                        userlogin.put("InqFrom", "Android-IELTS Tutorials");
                        userlogin.put("IpAddress", userip);
                        userlogin.put("emailAddress", user.getEmailAddress());
                        userlogin.put("phoneNumber", user.getPhoneNumber());
                        userlogin.put("name", user.getName());
                        Bundle args = new Bundle();
                        // For 500-visa the link screen also gets a form-encoded body in "data".
                        // Each value goes through URLEncoder, so spaces and ampersands in names
                        // cannot break the key=value pairs.
                        if (TextUtils.equals(visaValue,"500-visa")){
                            args.putString("title", quotesList.get(pos).getProviderName());
                            args.putString("buyUrl", quotesList.get(pos).getLink());
                            args.putString("data", "hidWidget=" + URLEncoder.encode("yes", "UTF-8")
                                    + "&hidplanPrice=" + URLEncoder.encode(quotesList.get(pos).getPrice(), "UTF-8") + "&hidplanName=" + URLEncoder.encode(quotesList.get(pos).getProviderName(), "UTF-8") + "&hidCoverType=" + URLEncoder.encode("" + coverID, "UTF-8") + "&hidStartDate=" + URLEncoder.encode(sDate, "UTF-8")
                                    + "&hidEndDate=" + URLEncoder.encode(eDate, "UTF-8")+ "&hidCovertypeOption=" + URLEncoder.encode(PTerm, "UTF-8") + "&hidIsMobile=" + URLEncoder.encode("IELTS Tutorials - android", "UTF-8"));

                            // The inquiry JSON is handed to BuyQuoteService as a string extra
                            // before navigating, in both branches.
                            Intent intent = new Intent(activity, BuyQuoteService.class);
                            intent.putExtra("BuyNowQuote", userlogin.toString());
                            activity.startService(intent);

                            AppUtil.getAppUtilInstance().goToThe(activity, 5, 7, args);

                        } else {
                            Intent intent = new Intent(activity, BuyQuoteService.class);
                            intent.putExtra("BuyNowQuote", userlogin.toString());
                            activity.startService(intent);

                            // Non-500 quotes are titled by company name and opened without form
                            // data.
                            args.putString("title", quotesList.get(pos).getCompanyName());
                            args.putString("buyUrl", quotesList.get(pos).getLink());
                            AppUtil.getAppUtilInstance().goToThe(activity, 5, 6, args);
                        }
                    } else setGuesttUserdetails(pos);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Send email for plan
    public void setUserDetail(final ProviderModel quote) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The title feature must be requested before the dialog is shown, which it is here,
            // since show comes later.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View payView = inflater.inflate(R.layout.dialog_email_for_guest, null);
            final EditText usernameField = (EditText) payView.findViewById(R.id.edt_ielts_username);
            final EditText phoneField = (EditText) payView.findViewById(R.id.edt_pte_phone_number);
            phoneField.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            usernameField.requestFocus();
            if (!AppPreferences.isGuest()) {
                UserData user = AppPreferences.getUser();
                usernameField.setText(AppPreferences.getUserName());
                phoneField.setText(user.getPhoneNumber());
            }
             LinearLayout lylEmail = (LinearLayout) payView.findViewById(R.id.lyl_email_id);
             lylEmail.setVisibility(View.VISIBLE);
            LinearLayout lylPhone = (LinearLayout) payView.findViewById(R.id.lyl_mobile);
            lylPhone.setVisibility(View.VISIBLE);
            TextView pay_txt = (TextView) payView.findViewById(R.id.txt_pte_submit);
            pay_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String username = usernameField.getText().toString();
                        String phoneNumber = phoneField.getText().toString();
                        // An empty field and an invalid address get separate messages; the dialog
                        // stays open until a value matches Patterns.EMAIL_ADDRESS.
                        if (username.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(usernameField, "Enter email address..");
                        } else {
                            if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
                                // The phone field is not checked, so an empty phone number is
                                // passed along as is.
                                SendMail(quote, username,phoneNumber);
                                dialog.dismiss();
                            } else {
                                AppUtil.getAppUtilInstance().errorMsg(usernameField, "Enter valid email address..");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            ImageView imgIelts_cancel = (ImageView) payView.findViewById(R.id.img_ielts_cancel);
            imgIelts_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setView(payView);
            dialog.show();
            // The size is set after show(), once the window exists, to 95 percent of the screen
            // width with content height; for a 1080 pixel wide display, (int)(1080 * 0.95) gives
            // 1026.
            Window window = dialog.getWindow();
            Point size = new Point();
            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            double ratio = 0.95;
            int width = (int) (screenWidth * ratio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // API for sending email
    private void SendMail(ProviderModel quote, String emailAddress, String phone) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject planMail = new JSONObject();
                String userip = AppUtil.getAppUtilInstance().getMobileIP();
                IELTSTutorial.getInstance().trackEvent("CLICK", "GET_MY_POLICY_QUOTES_SEND_EMAIL",
                        "GET_MY_POLICY_QUOTES_SEND_EMAIL");
                // The two payloads share the same keys, but for 500-visa they carry the visa
                // title, cover name and provider name. Other visas use plan type and company name
                // and send planprice, studentvisa and covertype as empty strings.
                if (TextUtils.equals(visaValue, "500-visa")) {
                    planMail.put("studentvisa",visaType);
                    planMail.put("covertype",PTerm);
                    planMail.put("provider",quote.getProviderName());
                    planMail.put("startdate", sDate);
                    planMail.put("enddate", eDate);
                    planMail.put("mothly","Monthly");
                    planMail.put("planprice", quote.getPrice());
                    planMail.put("country",TextUtils.equals(AppUtil.getAppUtilInstance().getDeviceCountry(activity),"AU")?"Australia":"India");
                    planMail.put("email", emailAddress);
                    planMail.put("DownloadPDFURL",quote.getPdfFilePath());
                    planMail.put("VisaType",visaValue);
                    planMail.put("planName",quote.getProviderName());
                    planMail.put("buynowURL",quote.getLink());
                    planMail.put("price",quote.getPrice());
                    planMail.put("PhoneNo",phone);
                } else {
                    planMail.put("planName",quote.getPlanType());
                    planMail.put("provider",quote.getCompanyName());
                    planMail.put("planprice","");
                    planMail.put("VisaType",visaValue);
                    planMail.put("buynowURL",quote.getLink());
                    planMail.put("DownloadPDFURL",quote.getPdfFilePath());
                    planMail.put("startdate", sDate);
                    planMail.put("enddate", eDate);
                    planMail.put("email", emailAddress);
                    planMail.put("mothly","Monthly");
                    planMail.put("studentvisa","");
                    planMail.put("covertype","");
                    planMail.put("price",quote.getPrice());
                    planMail.put("PhoneNo",phone);
                }
                planMail.put("UserIp", userip);
                ServerRequest.POST_POLICY_REQUEST(ServerRequest.SEND_MAIL, planMail, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().snackMsg(activity, "Email not send, Please try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                            // has() is checked first so a response without "flag" counts as
                            // failure and does not throw.
                            boolean registerStatus = jsonObject.has("flag") && jsonObject.get("flag").getAsBoolean();
                            if (registerStatus) {
                                String msg = jsonObject.has("message") ? jsonObject.get("message").getAsString() : "";
                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                            } else {
                                AppUtil.getAppUtilInstance().snackMsg(activity, "Email not send, Please try after some time.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set start date
    public void startDateDialog() {
        try {

            final Dialog DateDilog = new Dialog(activity);
            DateDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DateDilog.setCancelable(true);
            DateDilog.setContentView(R.layout.layout_calender_view);

            TextView txtCancel = (TextView) DateDilog.findViewById(R.id.txt_cancel);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateDilog.dismiss();
                }
            });

            TextView txtTitle = (TextView) DateDilog.findViewById(R.id.txt_start_date);
            txtTitle.setText("Start Date");
            final DatePicker dpSetDate = (DatePicker) DateDilog.findViewById(R.id.date_picker);

            Calendar currentCal = Calendar.getInstance();
            // currentCal becomes now plus one day and is used only as the picker's minimum.
            currentCal.add(Calendar.DATE, 1);

            final Calendar myCalendar = Calendar.getInstance();
            int day, month, year;
            if (!TextUtils.isEmpty(sDate)) {

                // Throws if sDate is not in FORMATTER's pattern; the catch then means the dialog
                // is never shown.
                myCalendar.setTime(AppUtil.FORMATTER.parse(sDate));
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);

            } else {
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);
            }

            // A null listener means the picker reports nothing while scrolling; the value is read
            // only when Done is pressed.
            dpSetDate.init(
                    year,
                    month,
                    day, null);

            dpSetDate.setMinDate(currentCal.getTimeInMillis());

            TextView txtOk = (TextView) DateDilog.findViewById(R.id.txt_done);
            txtOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {

                        int d = dpSetDate.getDayOfMonth();
                        // DatePicker months run from 0, so 1 is added. A day of 5 with month index
                        // 2 gives the string "5-3-" plus the year, which FORMATTER parses and then
                        // formats again into its own layout, such as zero-padded fields.
                        int m = dpSetDate.getMonth() + 1;
                        int y = dpSetDate.getYear();

                        Date date = AppUtil.FORMATTER.parse(d + "-" + m + "-" + y);
                        sDate = AppUtil.FORMATTER.format(date);
                        txtStartDate.setText(sDate);
                        if (!TextUtils.isEmpty(eDate)) {

                            // Comparing parsed Date objects, not strings, keeps the check correct
                            // across months and years.
                            Date edate = AppUtil.FORMATTER.parse(eDate);
                            // A start date on or after the current end date resets the end date,
                            // because the end date must be at least one day after the start.
                            if (date.after(edate) || date.equals(edate)) {
                                eDate = "";
                                txtEndDate.setText("End Date");
                            }
                        }
                        DateDilog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            DateDilog.show();

            Window window = DateDilog.getWindow();
            Point size = new Point();

            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;

            double ratio = 0.95;
            int width = (int) (screenWidth * ratio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // end date
    public void endDateDialog() {
        try {

            final Dialog DateDilog = new Dialog(activity);
            DateDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DateDilog.setCancelable(true);
            DateDilog.setContentView(R.layout.layout_calender_view);

            TextView txtTitle = (TextView) DateDilog.findViewById(R.id.txt_start_date);
            txtTitle.setText("End Date");
            final DatePicker dpSetDate = (DatePicker) DateDilog.findViewById(R.id.date_picker);

            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(AppUtil.FORMATTER.parse(sDate));
            // Adding one day makes the minimum the day after the start, for example a start on the
            // 30th of a 30-day month gives the 1st of the next month as the first allowed end.
            currentCal.add(Calendar.DATE, 1);

            final Calendar myCalendar = Calendar.getInstance();
            int day, month, year;
            if (!TextUtils.isEmpty(eDate)) {
                DateDilog.dismiss();
                myCalendar.setTime(AppUtil.FORMATTER.parse(eDate));
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);

            } else {
                year = myCalendar.get(Calendar.YEAR);
                month = myCalendar.get(Calendar.MONTH);
                day = myCalendar.get(Calendar.DAY_OF_MONTH);
            }

            dpSetDate.init(
                    year,
                    month,
                    day, null);

            dpSetDate.setMinDate(currentCal.getTimeInMillis());

            TextView txtOk = (TextView) DateDilog.findViewById(R.id.txt_done);
            txtOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {

                        int d = dpSetDate.getDayOfMonth();
                        int m = dpSetDate.getMonth() + 1;
                        int y = dpSetDate.getYear();

                        // Same month +1 and parse/format round trip as the start dialog, so eDate
                        // uses the same string format as sDate.
                        Date date = AppUtil.FORMATTER.parse(d + "-" + m + "-" + y);
                        eDate = AppUtil.FORMATTER.format(date);
                        txtEndDate.setText(eDate);
                        DateDilog.dismiss();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView txtCancel = (TextView) DateDilog.findViewById(R.id.txt_cancel);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateDilog.dismiss();
                }
            });
            DateDilog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Guest user info
    public void setGuesttUserdetails(final int pos) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialog_layout = inflater.inflate(R.layout.dialog_buy_now_guest_user, null);
            final EditText username = (EditText) dialog_layout.findViewById(R.id.edt_ielts_username);
            final EditText mailId = (EditText) dialog_layout.findViewById(R.id.edt_ielts_email);
            final EditText phoneNumber = (EditText) dialog_layout.findViewById(R.id.edt_ielts_phone_number);
            phoneNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            mailId.requestFocus();
            AppPreferences.getUser();

            LinearLayout lylEmail = (LinearLayout) dialog_layout.findViewById(R.id.lyl_email_id);
            lylEmail.setVisibility(View.VISIBLE);
            LinearLayout lylPhone = (LinearLayout) dialog_layout.findViewById(R.id.lyl_mobile);
            lylPhone.setVisibility(View.VISIBLE);
            TextView ielts_txt = (TextView) dialog_layout.findViewById(R.id.txt_ielts_submit);
            ielts_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String usernamefield = username.getText().toString();
                        String emailAddress = mailId.getText().toString();
                        String phoneNo = phoneNumber.getText().toString();

                        // Checks run in order, so only the first missing or invalid field gets an
                        // error message on each press.
                        if (usernamefield.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(username, "Enter name");
                        } else if (emailAddress.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(mailId, "Enter email address..");
                        } else {
                            if (Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                                guestUserBuyNow(pos, usernamefield, emailAddress, phoneNo);
                                dialog.dismiss();
                            } else {
                                AppUtil.getAppUtilInstance().errorMsg(mailId, "Enter valid email address..");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }

                }
            });
            ImageView imgIelts_cancel = (ImageView) dialog_layout.findViewById(R.id.img_ielts_cancel);
            imgIelts_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setView(dialog_layout);
            dialog.show();
            Window window = dialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // Uses the same 95 percent width sizing as the email dialog, applied after show().
            double ratio = 0.95;
            int width = (int) (screenWidth * ratio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    // Guest User see buy plan
    public void guestUserBuyNow(int pos, String userName, String emailaddress, String phone) {
        try {
            String userip = AppUtil.getAppUtilInstance().getMobileIP();
            String country = AppUtil.getAppUtilInstance().getDeviceCountry(activity);
            JSONObject userlogin = new JSONObject();
            AppPreferences.getUser();
            if (!TextUtils.isEmpty(quotesList.get(pos).getProviderName())) {
                userlogin.put("ProviderName", quotesList.get(pos).getProviderName());
                userlogin.put("ProviderPlan", quotesList.get(pos).getProviderName());
            } else {
                userlogin.put("ProviderName", quotesList.get(pos).getCompanyName());
                userlogin.put("ProviderPlan", quotesList.get(pos).getPlanType());
            }
            userlogin.put("country", country);
            userlogin.put("Price", quotesList.get(pos).getPrice());
            userlogin.put("CoverType", PTerm);
            userlogin.put("VisaClass", visaValue);
            userlogin.put("StartDate", sDate);
            userlogin.put("EndDate", eDate);
            userlogin.put("InqFrom", "Android-IELTS Tutorials");
            userlogin.put("IpAddress", userip);
            userlogin.put("emailAddress", emailaddress);
            userlogin.put("phoneNumber", phone);
            userlogin.put("name", userName);
            Bundle args = new Bundle();
            if (TextUtils.equals(visaValue, "500-visa")) {
                args.putString("title", quotesList.get(pos).getProviderName());
                args.putString("buyUrl", quotesList.get(pos).getLink());
                // Same URL-encoded form body as the logged-in 500-visa buy, except that
                // hidIsMobile carries "android".
                args.putString("data", "hidWidget=" + URLEncoder.encode("yes", "UTF-8")
                        + "&hidplanPrice=" + URLEncoder.encode(quotesList.get(pos).getPrice(), "UTF-8") + "&hidplanName=" + URLEncoder.encode(quotesList.get(pos).getProviderName(), "UTF-8") + "&hidCoverType=" + URLEncoder.encode("" + coverID, "UTF-8") + "&hidStartDate=" + URLEncoder.encode(sDate, "UTF-8")
                        + "&hidEndDate=" + URLEncoder.encode(eDate, "UTF-8")+ "&hidCovertypeOption=" + URLEncoder.encode(PTerm, "UTF-8") + "&hidIsMobile=" + URLEncoder.encode("android", "UTF-8"));

                Intent intent = new Intent(activity, BuyQuoteService.class);
                intent.putExtra("BuyNowQuote", userlogin.toString());
                activity.startService(intent);

                AppUtil.getAppUtilInstance().goToThe(activity, 5, 7, args);

            } else {
                Intent intent = new Intent(activity, BuyQuoteService.class);
                intent.putExtra("BuyNowQuote", userlogin.toString());
                activity.startService(intent);

                args.putString("title", quotesList.get(pos).getCompanyName());
                args.putString("buyUrl", quotesList.get(pos).getLink());
                AppUtil.getAppUtilInstance().goToThe(activity, 5, 6, args);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the same sort keys to the three radio buttons as the RadioGroup listener in initViews,
     * for any button that has this fragment set as its listener. It runs on both check and
     * uncheck, since isChecked is not read.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.rd_low_to_high:
                shortPlan("low");
                break;
            case R.id.rd_high_to_low:
                shortPlan("high");
                break;
            case R.id.rd_bast_plan:
                shortPlan("best");
                break;
        }
    }
}
