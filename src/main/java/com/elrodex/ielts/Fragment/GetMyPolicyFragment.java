/*
 * Collects a visa type, a cover type and a start date, plus an end date when the chosen visa
 * type's name equals "500 - Student Visa", then hands them to the next screen as a Bundle. The
 * visa type list loads first from the GET_PROVIDER endpoint. Choosing a visa type posts that
 * visa's value to the same endpoint to fill the cover type list, and choosing the placeholder
 * resets the cover list without a network call. Both lists are static, so a later instance with
 * filled lists skips the first request. Dates come from two dialogs, and the end date can be
 * picked only after a start date exists.
 */
package com.elrodex.ielts.Fragment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.CoverTypeAdapter;
import com.elrodex.ielts.Adapter.VisaTypeAdapter;
import com.elrodex.ielts.Api.Response.VisaTypeResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.CoverTypeModel;
import com.elrodex.ielts.Model.VisaModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * The fragment is its own click and item-selection listener. initViews registers it on the close
 * image, the two date rows, the quote button and the visa spinner only.
 */
public class GetMyPolicyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Once loaded, index 0 of each list is a placeholder, so a spinner position is also the list
     * index and position 0 means nothing chosen. Being static, both lists outlive the fragment and
     * are shared by every instance.
     */
    private static ArrayList<VisaModel> visaList = new ArrayList<>();
    private static ArrayList<CoverTypeModel> coverList = new ArrayList<>();
    private VisaTypeAdapter visaAdapter;
    private ImageView imgClose;
    private TextView txtEndDate, txtStartDate;
    private LinearLayout lylStartDate, lylEndDate;
    private Spinner spinnerCoverType, spinnerVisaType;
    private CoverTypeAdapter coverAdapter;
    /**
     * Both hold strings produced by AppUtil.FORMATTER, and the empty string means not chosen. The
     * dialogs, the validation and successView all test for emptiness to decide what to do.
     */
    private String sDate = "", eDate = "";
    private Button txtGetQuotes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen view with the app-wide analytics instance each time the fragment is
        // created.
        IELTSTutorial.getInstance().trackScreenView("Get My Policy Screen");
    }

    /**
     * The adapter is always built on the static coverList. The argument only decides whether that
     * list is first cut back to the placeholder, which happens when it is null.
     */
    private void coverView(@Nullable ArrayList<CoverTypeModel> coverType) {
        try {
            if (coverType == null) {
                coverList.clear();
                coverList.add(new CoverTypeModel("0", "Select Cover Type*"));
            }
            coverAdapter = new CoverTypeAdapter
                    (activity, R.layout.layout_spinner_title_view, coverList);
            spinnerCoverType.setAdapter(coverAdapter);
            // Position 0 shows the placeholder, so the user must pick a cover type again after
            // every rebind.
            spinnerCoverType.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_my_policy;
    }

    /**
     * Sends the same request body as getVisaType, but with "value" set to the chosen visa's value.
     * The cover types in the response then replace the contents of coverList.
     */
    private void getCoverType(String value) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // The loading dialog opened here is dismissed in both the success and the error
                // callback.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject object = new JSONObject();
                object.put("covertypeid", "");
                object.put("value", value);
                object.put("startdate", "");
                object.put("enddate", "");
                object.put("PTerm", "");
                object.put("PTerm", "");
                ServerRequest.POST_POLICY_REQUEST(ServerRequest.GET_PROVIDER, object, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object1 = (JsonObject) parser.parse(response);
                            VisaTypeResponse visaTypeResponse = new Gson().fromJson(object1,
                                    VisaTypeResponse.class);
                            // The placeholder is re-added before the server items, so index 0
                            // stays the "nothing chosen" entry that the position checks rely on.
                            coverList.clear();
                            coverList.add(new CoverTypeModel("0", "Select Cover Type*"));
                            coverList.addAll(visaTypeResponse.getOutdata().
                                    getVisaCoverTypeList().getCoverType());
                            // coverList itself is passed, so coverView keeps the fresh contents
                            // and only rebinds the adapter.
                            coverView(coverList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // The retry action on the error page calls getVisaType, so a failed
                            // cover request reloads the visa types rather than repeating this
                            // request.
                            retryError("Something went wrong, Please try after some time.");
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

    /**
     * Checks run in a fixed order: visa type, cover type, start date, then end date. The first
     * failing check shows its message on its own view and stops, so only one error appears per
     * tap.
     */
    private void getPolicyValidation() {
        try {
            if (spinnerVisaType.getSelectedItemPosition() == 0) {
                AppUtil.getAppUtilInstance().errorMsg(spinnerVisaType, "Select visa type");
            } else {
                if (spinnerCoverType.getSelectedItemPosition() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(spinnerCoverType, "Select cover type");
                } else {
                    if (sDate.trim().length() == 0) {
                        AppUtil.getAppUtilInstance().errorMsg(txtStartDate, "Select start date");
                    } else {
                        // The end date is required only for the visa whose name matches exactly.
                        // For any other visa, an empty eDate passes and is sent as "".
                        if (TextUtils.equals(visaList.get(spinnerVisaType.getSelectedItemPosition()).getVisatypename(), "500 - Student Visa") && eDate.trim().length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(txtEndDate, "Select end date");
                        } else {
                            int coverPos = spinnerCoverType.getSelectedItemPosition();
                            int visaPos = spinnerVisaType.getSelectedItemPosition();
                            IELTSTutorial.getInstance().trackEvent("CLICK", "GET QUOTES",
                                    "GET QUOTES");
                            Bundle bundle = new Bundle();
                            bundle.putString("visaType", visaList.get(visaPos).getVisatypename());
                            bundle.putString("visaValue", visaList.get(visaPos).getValue());
                            bundle.putInt("coverPos", coverPos);
                            // The whole cover list goes along with the chosen position, so the
                            // next screen can read the selected cover type and its neighbours
                            // without another request.
                            bundle.putSerializable("coverType", coverList);
                            bundle.putString("startDate", sDate);
                            bundle.putString("endDate", eDate);
                            // The next screen receives only the values put into this bundle.
                            AppUtil.getAppUtilInstance().goToThe(activity, 4, 5, bundle);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request body with every field empty and takes the visa types from the response. The
     * cover list is reset at the same time, because its contents depend on the chosen visa.
     */
    private void getVisaType() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject object = new JSONObject();
                object.put("covertypeid", "");
                object.put("value", "");
                object.put("startdate", "");
                object.put("enddate", "");
                object.put("PTerm", "");
                object.put("PTerm", "");
                ServerRequest.POST_POLICY_REQUEST(ServerRequest.GET_PROVIDER, object, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object1 = (JsonObject) parser.parse(response);
                            VisaTypeResponse visaTypeResponse = new Gson().fromJson(object1,
                                    VisaTypeResponse.class);
                            // Both lists are cleared before refilling, so repeated loads, such as
                            // a pull-to-refresh, do not duplicate entries.
                            visaList.clear();
                            coverList.clear();
                            visaList.add(new VisaModel("0", "Select Visa Type*", "0"));
                            coverList.add(new CoverTypeModel("0", "Select Cover Type*"));
                            visaList.addAll(visaTypeResponse.getOutdata().getVisaCoverTypeList().
                                    getVisaType());
                            // successView binds the visa spinner to the refreshed list. The cover
                            // spinner is then rebound here to show only its placeholder.
                            successView();
                            coverAdapter = new CoverTypeAdapter
                                    (activity, R.layout.layout_spinner_title_view, coverList);
                            spinnerCoverType.setAdapter(coverAdapter);
                            spinnerCoverType.setSelection(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Emptying visaList after a failed parse makes the size check in
                            // initViews fail next time, so a later instance loads again instead of
                            // showing a partial list.
                            visaList.clear();
                            try {
                                retryError("Something went wrong, Please try after some time.");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            retryError("Something went wrong, Please try after some time.");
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

    /**
     * Hands the message to DashboardActivity's error page. That page's retry action always
     * restarts loading from the visa type request.
     */
    private void retryError(String error) {
        ((DashboardActivity) activity).onErrorPage(error, new ClickAction() {
            @Override
            public void onClick() {
                getVisaType();
            }
        });
    }

    /**
     * Binds the visa spinner at its placeholder and puts any dates already chosen back into their
     * text views. This lets a reused layout show the state kept in sDate and eDate.
     */
    private void successView() {
        visaAdapter = new VisaTypeAdapter(activity,
                R.layout.layout_spinner_title_view, visaList);
        spinnerVisaType.setAdapter(visaAdapter);
        spinnerVisaType.setSelection(0);
        if (!TextUtils.isEmpty(sDate))
            txtStartDate.setText(sDate);
        if (!TextUtils.isEmpty(eDate))
            txtEndDate.setText(eDate);
    }

    @Override
    protected void initViews(View view) {
        try {
            imgClose = view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            spinnerVisaType = view.findViewById(R.id.spinner_visa_type);
            spinnerVisaType.setOnItemSelectedListener(this);
            spinnerCoverType = view.findViewById(R.id.spinner_cover_type);
            txtStartDate = view.findViewById(R.id.txt_start_date);
            lylStartDate = view.findViewById(R.id.lyl_start_date);
            lylStartDate.setOnClickListener(this);
            lylEndDate = view.findViewById(R.id.lyl_end_date);
            lylEndDate.setOnClickListener(this);
            txtEndDate = view.findViewById(R.id.txt_end_date);
            txtGetQuotes = view.findViewById(R.id.txt_get_qoute);
            txtGetQuotes.setOnClickListener(this);
            // Both lists must be non-empty to skip the request. A cleared or never-loaded visaList
            // triggers getVisaType.
            if (visaList.size() > 0 && coverList.size() > 0) {
                successView();
            } else
                getVisaType();
            SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark,
                    android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
                    android.R.color.holo_red_dark);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getVisaType();
                    // The swipe indicator is switched off at once. The loading dialog opened by
                    // getVisaType shows progress instead.
                    refreshLayout.setRefreshing(false);
                }
            });
            // The cover type spinner opens only once a visa type is chosen
            spinnerCoverType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (spinnerVisaType.getSelectedItemPosition() == 0)
                        AppUtil.getAppUtilInstance().errorMsg(spinnerVisaType, "Select visa type");
                    else
                        spinnerCoverType.performClick();

                    // Returning true consumes every touch, so the spinner's own touch handling
                    // never opens it. It opens only through the explicit performClick above.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(true);
    }

    /**
     * Builds a date dialog whose earliest selectable day is the day after sDate. For example, a
     * start date on day 10 of a month makes day 11 the minimum. The dialog first shows the saved
     * end date, or today when none is saved.
     */
    public void endDateDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.layout_calender_view);
            ((TextView) dialog.findViewById(R.id.txt_start_date)).setText("End Date *");
            final DatePicker datePicker = dialog.findViewById(R.id.date_picker);
            Calendar rightNow = Calendar.getInstance();
            // This needs a parseable sDate. If sDate were empty, the parse would throw, the catch
            // block would log it and no dialog would appear, which is why onClick checks sDate
            // first.
            rightNow.setTime(AppUtil.FORMATTER.parse(sDate));
            rightNow.add(Calendar.DATE, 1);
            Calendar calendar = Calendar.getInstance();
            int mYear, mMonth, mDay;
            if (!TextUtils.isEmpty(eDate)) {
                dialog.dismiss();
                calendar.setTime(AppUtil.FORMATTER.parse(eDate));
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            // The picker is initialised before the minimum is set. When the initial date is
            // earlier than the minimum, the DatePicker moves it up to the minimum.
            datePicker.init(mYear, mMonth, mDay, null);
            datePicker.setMinDate(rightNow.getTimeInMillis());
            ((TextView) dialog.findViewById(R.id.txt_done)).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int pickDay = datePicker.getDayOfMonth();
                                // DatePicker months count from zero, so 1 is added. Picking day 7
                                // of the third month gives getMonth() 2 and the text "7-3-"
                                // followed by the year.
                                int pickMonth = datePicker.getMonth() + 1;
                                int pickYear = datePicker.getYear();
                                Date selDate = AppUtil.FORMATTER.parse(
                                        pickDay + "-" + pickMonth + "-" + pickYear);
                                // Parsing and then reformatting turns the dash-joined text into
                                // the form FORMATTER writes. The stored eDate therefore matches
                                // what the other methods parse back.
                                eDate = AppUtil.FORMATTER.format(selDate);
                                txtEndDate.setText(eDate);
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            ((TextView) dialog.findViewById(R.id.txt_cancel)).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Called before the switch, so every handled view goes through the same double-click
        // guard.
        AppUtil.getAppUtilInstance().avoidDoubleClick(v);
        switch (v.getId()) {
            case R.id.lyl_start_date:
                startDateDialog();
                break;
            case R.id.lyl_end_date:
                // The end date dialog needs sDate to compute its minimum day. Without a start
                // date, the user gets an error on the start date field instead.
                if (!TextUtils.isEmpty(sDate))
                    endDateDialog();
                else
                    AppUtil.getAppUtilInstance().errorMsg(txtStartDate, "Select start date");
                break;
            case R.id.img_close:
                AppUtil.getAppUtilInstance().getBackToThe(activity);
                break;
            case R.id.spinner_cover_type:
                if (spinnerVisaType.getSelectedItemPosition() == 0)
                    AppUtil.getAppUtilInstance().errorMsg(spinnerVisaType, "Select visa type");
                break;
            case R.id.txt_get_qoute:
                getPolicyValidation();
                break;
        }
    }

    /**
     * Only the visa spinner is registered with this listener, so the id check passes just for visa
     * selections. Each new visa selection also resets or reloads the cover list.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (parent.getId() == R.id.spinner_visa_type) {
                if (TextUtils.equals(visaList.get(spinnerVisaType.getSelectedItemPosition()).getVisatypename(), "500 - Student Visa"))
                    lylEndDate.setVisibility(View.VISIBLE);
                else {
                    // Leaving the student visa hides the end date row and clears eDate. This stops
                    // a stale end date from reaching validation or the bundle.
                    lylEndDate.setVisibility(View.GONE);
                    eDate = "";
                    txtEndDate.setText("End Date *");
                }
                // The placeholder resets the cover list locally without a request. A real visa
                // sends its value to getCoverType to fetch matching cover types.
                if (spinnerVisaType.getSelectedItemPosition() == 0) {
                    coverView(null);
                } else {
                    String value = visaList.get(spinnerVisaType.getSelectedItemPosition()).getValue();
                    getCoverType(value);
                    Log.d("VisaType", value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * On every resume the visa spinner goes back to its placeholder, and the cover spinner is
     * rebound with a different item layout. A user returning to this screen must therefore choose
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        spinnerVisaType.setSelection(0);
        coverAdapter = new CoverTypeAdapter
                (activity, R.layout.layout_sppiner_view, coverList);
        spinnerCoverType.setAdapter(coverAdapter);
        spinnerCoverType.setSelection(0);

    }

    /**
     * Builds a date dialog whose earliest selectable day is tomorrow. It first shows the saved
     * start date, or today when none is saved.
     */
    public void startDateDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.layout_calender_view);
            ((TextView) dialog.findViewById(R.id.txt_cancel)).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            final TextView txtTitle = dialog.findViewById(R.id.txt_start_date);
            txtTitle.setText("Start Date *");

            final DatePicker datePicker = dialog.findViewById(R.id.date_picker);
            Calendar rightNow = Calendar.getInstance();
            // One day is added to the current time, so picking today is not possible. A picker
            // that starts on today is moved to tomorrow by setMinDate.
            rightNow.add(Calendar.DATE, 1);
            Calendar calendar = Calendar.getInstance();
            int mYear, mMonth, mDay;
            if (!TextUtils.isEmpty(sDate)) {
                calendar.setTime(AppUtil.FORMATTER.parse(sDate));
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            datePicker.init(mYear, mMonth, mDay, null);
            datePicker.setMinDate(rightNow.getTimeInMillis());
            ((TextView) dialog.findViewById(R.id.txt_done)).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int pickDay = datePicker.getDayOfMonth();
                                // DatePicker months count from zero, so 1 is added before the
                                // dash-joined text is parsed and reformatted by FORMATTER into
                                // sDate.
                                int pickMonth = datePicker.getMonth() + 1;
                                int pickYear = datePicker.getYear();
                                Date selDate = AppUtil.FORMATTER.parse(
                                        pickDay + "-" + pickMonth + "-" + pickYear);
                                sDate = AppUtil.FORMATTER.format(selDate);
                                txtStartDate.setText(sDate);
                                // An end date no longer after the start date is cleared
                                if (!TextUtils.isEmpty(eDate))
                                    if (selDate.compareTo(AppUtil.FORMATTER.parse(eDate)) >= 0) {
                                        eDate = "";
                                        txtEndDate.setText("End Date *");
                                    }
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            dialog.show();
            Window window = dialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Sizes the dialog to 95% of the display width, with its height fitted to its content.
            // For example, a display 1080 pixels wide gives a dialog (int)(1080 × 0.95) = 1026
            // pixels wide.
            window.setLayout((int) (width * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
