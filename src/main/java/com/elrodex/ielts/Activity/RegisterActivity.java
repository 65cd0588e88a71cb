/*
 * Runs a sign-up screen that collects name, email, phone, country, state, city, an inquiry purpose
 * and an exam category, checks them, and posts them to the server's registration endpoint.
 * onCreate binds the views and starts two fetches. getCountry fills countryList and the country
 * spinner. getInqueryPurpose fills the static CacheResponse.purposeOfInquiryList and the local
 * categorylist, which the bottom-sheet pickers read. Choices from the pickers and the spinner land
 * in txtPurpose, txt_category, categoryID and countryCode, and signUpValidation reads them when
 * sign-up is tapped. On success registerDialog sends the user to LoginActivity, tnc shows the
 * terms page in a WebView dialog, and each network path offers a retry snackbar that calls the
 * same method again.
 */
package com.elrodex.ielts.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Adapter.CountryAdapter;
import com.elrodex.ielts.Adapter.ExamCategoryAdapter;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.Response.CountryResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.CountryModel;
import com.elrodex.ielts.Model.ExamCategoryModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.KeyboardUtil;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = "RegisterActivity";
    /**
     * State and city are plain EditText inputs despite their spinner names, so their values are
     * free text that signUpValidation trims before checking.
     */
    private EditText edtIeltsSignUpName, edtIeltsSignUpEmail, edtIELtsSignUpMobile, spinnerState, spinnerCity;
    private TextView txtCurrentCountry, txtCurrentCity, txtCurrentState, txtPurpose, txt_category;
    private CheckBox chkIeltsSignUpTerm;
    private Spinner spinnerCountry;
    private Activity _activity;
    /**
     * Filled only by a successful getCountry; spinner positions index straight into it, because
     * the adapter set in the same step wraps this very list.
     */
    private ArrayList<CountryModel> countryList = new ArrayList<>();
    private ArrayList<String> purposeList = new ArrayList<>();
    /**
     * Exam types parsed by getInqueryPurpose; it starts empty in every new instance, and the
     * category picker opens only once it holds items.
     */
    private ArrayList<ExamCategoryModel> categorylist = new ArrayList<>();
    /**
     * Id of the picked exam category; "0" means nothing picked, and signUpValidation rejects it as
     * a missing category.
     */
    private String categoryID = "0";
    /**
     * countryCode starts as the device country and is replaced by the spinner's short name on each
     * selection; when it is empty, signUpValidation reads the spinner position instead.
     */
    private String countryCode = "", stateCode = "", cityCode = "";
    /**
     * Holds the delayed jump to LoginActivity after an "already registered" reply; onDestroy
     * clears it so the Runnable cannot start an activity once this one is gone.
     */
    private final Handler loginHandler = new Handler();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        try {
            KeyboardUtil.setupUI(this, findViewById(R.id.parent));
            // _activity must be set before getCountry runs, since the progress dialog, snackbars
            // and spinner adapter on that path all take it.
            _activity = this;
            LinearLayout lyl = (LinearLayout) findViewById(R.id.linear_layout);
            slideView(lyl);
            edtIeltsSignUpName = (EditText) findViewById(R.id.edt_ielts_signUp_name);
            edtIeltsSignUpEmail = (EditText) findViewById(R.id.edt_ielts_signUp_email);
            edtIELtsSignUpMobile = (EditText) findViewById(R.id.edt_ielts_signUp_phone);
            txtCurrentCountry = (TextView) findViewById(R.id.txtCurrentCountry);

            Button txtIeltsSignUp = (Button) findViewById(R.id.txt_ielts_singUp);
            txtIeltsSignUp.setOnClickListener(this);
            TextView txtIeltsSignUpAccnt = (TextView) findViewById(R.id.txt_ielts_signUp_have_account);
            txtIeltsSignUpAccnt.setOnClickListener(this);
            chkIeltsSignUpTerm = (CheckBox) findViewById(R.id.edt_ielts_signUp_term);
            // The terms box starts ticked, so the last validation check passes unless the user
            // clears it.
            chkIeltsSignUpTerm.setChecked(true);
            spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);
            txtPurpose = (TextView) findViewById(R.id.txt_purpose);
            txt_category = (TextView) findViewById(R.id.txt_category);

            LinearLayout examInq = (LinearLayout) findViewById(R.id.lyl_purpose_inq);
            examInq.setOnClickListener(this);
            LinearLayout examInqCate = (LinearLayout) findViewById(R.id.lyl_choose_category_inq);
            examInqCate.setOnClickListener(this);
            spinnerState = (EditText) findViewById(R.id.spinnerState);
            spinnerCity = (EditText) findViewById(R.id.spinnerCity);
            // The device code is read before getCountry starts, and getCountry runs in every case,
            // so countryList can supply the nationality name even when the spinner stays hidden.
            countryCode = AppUtil.getAppUtilInstance().getDeviceCountry(this);
            getCountry();
            // For device codes "in" or "au" the raw code is shown as fixed text and the spinner is
            // hidden; any other code, or an empty one, shows the spinner for picking.
            if (!TextUtils.isEmpty(countryCode)) {
                if(countryCode.equalsIgnoreCase("in") || countryCode.equalsIgnoreCase("au")){
                    txtCurrentCountry.setVisibility(View.VISIBLE);
                    spinnerCountry.setVisibility(View.GONE);
                    txtCurrentCountry.setText(countryCode);
                }else {
                    txtCurrentCountry.setVisibility(View.GONE);
                    spinnerCountry.setVisibility(View.VISIBLE);
                }
            } else {
                txtCurrentCountry.setVisibility(View.GONE);
                spinnerCountry.setVisibility(View.VISIBLE);
            }
            // Because && binds tighter than ||, this fetches when the static purpose list is
            // non-null and empty, or when categorylist is empty; categorylist is empty on a fresh
            // instance, so the second half holds on first creation.
            if (CacheResponse.purposeOfInquiryList != null && CacheResponse.purposeOfInquiryList.isEmpty() || categorylist != null && categorylist.isEmpty()) {
                getInqueryPurpose();
            }
            findViewById(R.id.txt_ielts_tnc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The terms link logs an analytics event first, then opens the WebView dialog
                    // built by tnc.
                    IELTSTutorial.getInstance().trackEvent("CLICK", "REGISTER_TC_CLICK", "T&C CLICK FROM REGISTER PAGE");
                    tnc();
                }
            });
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                    // Each selection overwrites countryCode with that row's short name, so a
                    // picked country takes precedence over the device code when the form is
                    // submitted.
                    countryCode = countryList.get(postion).getShortname();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while binding views is reported through AppUtil instead of ending the
            // activity.
            AppUtil.getAppUtilInstance().setException("onCreate", TAG, e);
        }
    }

    private void getCountry() {
        // Needs connectivity; when offline it shows a snackbar whose action re-enters this method,
        // so the user can retry as often as needed.
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // Both callbacks close this "Loading" dialog before doing any other work.
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                ServerRequest.GET_REQUEST(ServerRequest.GET_COUNTRY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getCountry();
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // A body that is not a JSON object fails this cast, and a missing data
                            // block fails getData below; both fall into the catch and are
                            // reported.
                            JsonObject object = (JsonObject) new JsonParser().parse(response);
                            Gson gson = new Gson();
                            CountryResponse countryResponse = gson.fromJson(object, CountryResponse.class);
                            // A false flag leaves countryList untouched and shows the device code
                            // as text with the spinner hidden; if countryCode is empty that text
                            // is blank, and signUpValidation later reports "Select your country".
                            if (countryResponse.isFlag()) {
                                // Clearing first keeps repeated retries from doubling the list.
                                countryList.clear();
                                countryList.addAll(countryResponse.getData().getCountryList());
                                // The adapter shares countryList, so a spinner position maps
                                // directly to an entry in it.
                                CountryAdapter adapter = new CountryAdapter(_activity, R.layout.adapter_country_spn_item, countryList);
                                spinnerCountry.setAdapter(adapter);
                            }else{
                                txtCurrentCountry.setVisibility(View.VISIBLE);
                                spinnerCountry.setVisibility(View.GONE);
                                txtCurrentCountry.setText(countryCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getCountry:onSuccessResponse", TAG, e);
                        }
                    }
                });

            } else {
                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getCountry();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("getCountry", TAG, e);
        }
    }

    private void getInqueryPurpose() {
        // Loads both picker lists with one request, and gives the same retry-snackbar choice as
        // getCountry when offline or on error.
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                ServerRequest.GET_REQUEST(ServerRequest.GET_PORPOSEOFINQUERY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getInqueryPurpose();
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonObject object = (JsonObject) new JsonParser().parse(response);
                            // Expects data.purposeOfInquiry as an array of strings and
                            // data.typeofExam as an array of objects with id and examType; a
                            // missing key yields null and the loops below throw into the catch.
                            JsonObject data = object.getAsJsonObject("data");
                            JsonArray purpose = data.getAsJsonArray("purposeOfInquiry");
                            JsonArray category = data.getAsJsonArray("typeofExam");
                            // Both lists are emptied before refilling, so a retry replaces the
                            // entries instead of appending; the purpose list is a static field on
                            // CacheResponse and outlives this activity.
                            categorylist.clear();
                            CacheResponse.purposeOfInquiryList.clear();
                            for (int i = 0; i < purpose.size(); i++) {
                                CacheResponse.purposeOfInquiryList.add(purpose.get(i).getAsString());
                            }
                            for (int i = 0; i < category.size(); i++) {
                                ExamCategoryModel model = new ExamCategoryModel();
                                JsonObject object1 = (JsonObject) category.get(i);
                                // The id is read as a string, so a JSON id of 3 becomes "3", which
                                // later goes out as IELTSTestCategory.
                                model.setId(object1.get("id").getAsString());
                                model.setExamType(object1.get("examType").getAsString());
                                categorylist.add(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }
                    }
                });

            } else {
                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getInqueryPurpose();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures outside the callbacks go straight to Crashlytics instead of AppUtil.
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so no other back handling runs.
        _activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            // Guards against rapid repeat taps before dispatching on the view id.
            AppUtil.getAppUtilInstance().avoidDoubleClick(view);
            switch (view.getId()) {
                case R.id.lyl_purpose_inq:
                    // The pickers open only after getInqueryPurpose has filled their lists;
                    // tapping earlier does nothing.
                    if (CacheResponse.purposeOfInquiryList.size() > 0) {
                        showPurposeDialog(CacheResponse.purposeOfInquiryList, R.id.lyl_purpose_inq, null);
                    }
                    break;
                case R.id.lyl_choose_category_inq:
                    if (categorylist.size() > 0) {
                        showPurposeDialog(null, R.id.lyl_choose_category_inq, categorylist);
                    }
                    break;
                case R.id.txt_ielts_signUp_have_account:
                    // Switching to login closes this screen, so back from LoginActivity does not
                    // return here.
                    startActivity(new Intent(_activity, LoginActivity.class));
                    finish();
                    break;
                case R.id.txt_ielts_singUp:
                    signUpValidation();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is reported each time the activity returns to the foreground.
        IELTSTutorial.getInstance().trackScreenView("Register Screen");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 10-second login Runnable and any other queued messages on this
        // handler.
        loginHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void slideView(View v) {
        // Start animation
        Animation slide = AnimationUtils.loadAnimation(this,
                R.anim.slid_up);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(slide);
    }

    private void signUpValidation() {
        // Validates the form and posts the registration only when every check passes; every
        // failure snackbar in this flow uses this method as its retry action.
        try {
            // Connectivity is checked before any field is read, so an offline tap only shows the
            // retry snackbar.
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                String name = edtIeltsSignUpName.getText().toString();
                String email = edtIeltsSignUpEmail.getText().toString();
                String mobileNumber = edtIELtsSignUpMobile.getText().toString();
                String ip = AppUtil.getAppUtilInstance().getMobileIP();
                String id = AppUtil.getAppUtilInstance().getDeviceId();
                String purpose = txtPurpose.getText().toString();
                String category = txt_category.getText().toString();
                String state = spinnerState.getText().toString().trim();
                String city = spinnerCity.getText().toString().trim();
                String country = "", nationality = "";
                // With no countryCode, the selected spinner row supplies both code and name; the
                // bounds check covers an empty list and no selection (position -1).
                if (TextUtils.isEmpty(countryCode)){
                    int position = spinnerCountry.getSelectedItemPosition();
                    if (position >= 0 && position < countryList.size()) {
                        country = countryList.get(position).getShortname();
                        nationality = countryList.get(position).getName();
                    }
                }else{
                    // With a code present, nationality comes from a case-insensitive match on
                    // short name, and the last matching row wins; a code missing from countryList
                    // leaves nationality empty but still passes validation.
                    country = countryCode;
                    for (int i = 0; i < countryList.size(); i++) {
                        if(countryCode.equalsIgnoreCase(countryList.get(i).getShortname())){
                            nationality = countryList.get(i).getName();
                        }

                    }
                }
                boolean check = chkIeltsSignUpTerm.isChecked();
                // Checks run in this order and stop at the first failure, which AppUtil.errorMsg
                // attaches to the offending view.
                if (name.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtIeltsSignUpName, "Enter your name");
                } else if (email.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtIeltsSignUpEmail, "Enter your email id");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    AppUtil.getAppUtilInstance().errorMsg(edtIeltsSignUpEmail, "Enter valid email id");
                } else if (TextUtils.isEmpty(country)) {
                    AppUtil.getAppUtilInstance().errorMsg(txtCurrentCountry, "Select your country");
                } else if (mobileNumber.length() <= 6 || mobileNumber.length() >= 15) {
                    AppUtil.getAppUtilInstance().errorMsg(edtIELtsSignUpMobile, "Enter valid mobile number");
                } else if (TextUtils.isEmpty(state)) {
                    AppUtil.getAppUtilInstance().errorMsg(spinnerState, "Enter State");
                } else if (TextUtils.isEmpty(city)) {
                    AppUtil.getAppUtilInstance().errorMsg(spinnerCity, "Enter City");
                } else if (!Patterns.PHONE.matcher(mobileNumber).matches()) {
                    AppUtil.getAppUtilInstance().errorMsg(edtIELtsSignUpMobile, "Enter valid mobile number");
                } else if (purpose.length() == 0 || TextUtils.equals(purpose, "Purpose of Test")) {
                    AppUtil.getAppUtilInstance().errorMsg(txtPurpose, "Select purpose of test");
                } else if (category.length() == 0 || TextUtils.equals(category, "Category") || categoryID.equalsIgnoreCase("0") || TextUtils.isEmpty(categoryID)) {
                    AppUtil.getAppUtilInstance().errorMsg(txt_category, "Select category");
                } else if (!check) {
                    AppUtil.getAppUtilInstance()
                            .errorMsg(chkIeltsSignUpTerm, "Please accept terms and conditions");
                } else {
                    // The progress dialog opened here is closed by whichever callback arrives.
                    AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                    IELTSTutorial.getInstance()
                            .trackEvent("IELTS_REGISTER", "SIGN UP", "SIGN UP");
                    JSONObject parameters = new JSONObject();
                    parameters.put("Name", name);
                    parameters.put("EmailId", email);
                    // PhoneNo is the typed text as entered, including any spaces, dashes or plus
                    // sign that Patterns.PHONE allowed.
                    parameters.put("PhoneNo", "" + mobileNumber);
                    parameters.put("InquiryFrom", "Android");
                    parameters.put("UserIP", ip);
                    parameters.put("DeviceId", id);
                    // The server gets the category id rather than the shown exam type, while the
                    // purpose goes as its display text.
                    parameters.put("IELTSTestCategory", categoryID);
                    parameters.put("PurposeOfInquiry", purpose);
                    parameters.put("Nationality", nationality);
                    parameters.put("Country", country);
                    parameters.put("City", city);
                    parameters.put("State", state);
                    Log.d("clicked", "yes");
                    ServerRequest.POST_JSON_REQUEST(ServerRequest.USER_REGISTER, parameters, new ServerRequest.ApiResponse() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                Log.d("clicked", "failure");
                                // On a transport error the dialog closes, and the retry reruns the
                                // full validation with the field values as they are at that
                                // moment.
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        signUpValidation();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                            }
                        }

                        @Override
                        public void onSuccessResponse(String response) {
                            try {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                JsonObject object = (JsonObject) new JsonParser().parse(response);
                                // A true flag means the account was created; a reply without
                                // "flag" throws into the catch below.
                                boolean flag = object.get("flag").getAsBoolean();
                                if (flag) {
                                    Log.d("clicked", "success registered");
                                    // Only name, email and phone are cleared; the country, state,
                                    // city, purpose and category choices stay in place.
                                    edtIeltsSignUpName.setText("");
                                    edtIeltsSignUpEmail.setText("");
                                    edtIELtsSignUpMobile.setText("");
                                    registerDialog(_activity, "You have successfully registered as IELTS Tutorial user, please visit registered email for username and password.");
                                } else {
                                    Log.d("clicked", "already registered");
                                    String msg = object.get("message").getAsString();
                                    AppUtil.getAppUtilInstance().snackMsg(_activity, msg);
                                    // The exact message text picks the branch: that message
                                    // schedules LoginActivity after 10000 ms (10 s) without
                                    // finishing this screen, and any other message also gets a
                                    // retry snackbar after the plain one above.
                                    if (TextUtils.equals(msg, "You are already registered with this email address.")) {
                                        loginHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                                startActivity(i);
                                            }
                                        }, 10000);
                                    } else {
                                        AppUtil.getAppUtilInstance().snackAction(_activity, msg, new ClickAction() {
                                            @Override
                                            public void onClick() {
                                                signUpValidation();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        signUpValidation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /*Shows a bottom sheet list of inquiry purposes or exam types*/
    private void showPurposeDialog(ArrayList<String> purposeList, final int id, final ArrayList<ExamCategoryModel> categoryList) {
        // Exactly one of the two lists is expected to be non-null, chosen by id; id also sets the
        // sheet title and decides which field a tapped row fills.
        try {
            LayoutInflater layoutInflaterAndroid = getLayoutInflater();
            View v = layoutInflaterAndroid.inflate(R.layout.dialog_bottom_list_view, null);
            // A new bottom sheet is built on each call; both the close icon and a row tap dismiss
            // it.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(v);
            dialog.setCancelable(true);
            ImageView img_close = (ImageView) v.findViewById(R.id.img_close);
            TextView txtTitle = (TextView) v.findViewById(R.id.txt_dialog_title);

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            ListView lv = (ListView) v.findViewById(R.id.list_purpose_list);
            if (id == R.id.lyl_purpose_inq) {
                txtTitle.setText("Purpose Of Inquiry");
            } else if (id == R.id.lyl_choose_category_inq) {
                txtTitle.setText("Type of Exam");
            }
            if (purposeList != null && purposeList.size() > 0) {
                // Plain strings use an ArrayAdapter that writes each one into the txt_purpose view
                // inside layout_simple_text_view.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_simple_text_view, R.id.txt_purpose, purposeList);
                lv.setAdapter(adapter);
            } else if (categoryList != null && categorylist.size() > 0) {
                // Exam types use ExamCategoryAdapter over the same models, so a row index here
                // indexes categoryList in the click handler below.
                ExamCategoryAdapter adapter = new ExamCategoryAdapter(this, R.layout.layout_simple_text_view, categoryList);
                lv.setAdapter(adapter);
            }
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (id == R.id.lyl_purpose_inq) {
                        // The row index picks from the list passed in; for a category it sets both
                        // the shown exam type and categoryID, which signUpValidation checks
                        // together.
                        String str = purposeList.get(i);
                        txtPurpose.setText(str);
                    } else if (id == R.id.lyl_choose_category_inq) {
                        String str = categoryList.get(i).getExamType();
                        txt_category.setText(str);
                        categoryID = categoryList.get(i).getId();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("showPurposeDialog", TAG, e);
        }
    }

    /**
     * Shows a success dialog whose only exit is the LOGIN button: the review text and cancel icon
     * are hidden, and back or outside taps are disabled.
     */
    @SuppressLint("SetTextI18n")
    public void registerDialog(final Activity activity, String message) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_login_dailog, null);
            TextView title = (TextView) view.findViewById(R.id.txt_title_login);
            title.setTextColor(ContextCompat.getColor(activity, R.color.green_500));
            title.setText("Success");
            TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
            txtMsg.setText(message);
            TextView txtReview = (TextView) view.findViewById(R.id.txt_review);
            txtReview.setVisibility(View.GONE);
            TextView txtLogin = (TextView) view.findViewById(R.id.txt_login);
            txtLogin.setText("LOGIN");
            txtLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Clears the stored user and the cached dashboard response before login, so
                    // data from an earlier session is not reused.
                    AppPreferences.clearUser();
                    CacheResponse.DASHBOARD_RESPONSE = "";
                    Intent i = new Intent(activity, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from
                    // the login screen cannot return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(i);
                    // No enter animation is used, and fade_in serves as the exit animation of the
                    // outgoing screen.
                    activity.overridePendingTransition(0, R.anim.fade_in);
                    activity.finish();
                }
            });
            ImageView img_ielts_cancel = (ImageView) view.findViewById(R.id.img_ielts_cancel);
            img_ielts_cancel.setVisibility(View.GONE);
            dialog.setView(view);
            dialog.show();
            // The size is set after show(), once the window exists: the width becomes 90% of the
            // display (for example 1080 px gives 972 px), and the height wraps the content.
            Window window = dialog.getWindow();
            Point size = new Point();

            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = size.x;
            int height = size.y;
            double per = .9;
            window.setLayout((int) (width * per), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("Transcript", "", e);
        }
    }

    public void tnc() {
        // Opens a cancellable dialog whose WebView shows the terms page; back, an outside tap or
        // the close icon all dismiss it.
        try {
            AlertDialog dialog = new AlertDialog.Builder(_activity).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_web_view, null);
            WebView webView = (WebView) view.findViewById(R.id.web_dialog);
            final ImageView img_ielts_cancel = (ImageView) view.findViewById(R.id.img_ielts_cancel);
            img_ielts_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are on so the page's scripts and storage work; built-in
            // zoom controls stay off.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    img_ielts_cancel.setVisibility(View.VISIBLE);
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shows "Loading" at the start of every navigation, including links followed
                    // inside the view.
                    AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // tel, sms, smsto, mailto, mms and mmsto links go to an outside app through
                    // ACTION_VIEW, and if none can handle them the exception is caught and the
                    // link is dropped; every other URL loads in this same WebView. Returning true
                    // in both cases means WebView does no navigation of its own.
                    if (!url.startsWith("tel:") && !url.startsWith("sms:") &&
                            !url.startsWith("smsto:") && !url.startsWith("mailto:") &&
                            !url.startsWith("mms:") && !url.startsWith("mmsto:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                // Shows the script's message in a native dialog but confirms at once, so the
                // page's script resumes without waiting for OK.
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {


                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                            .create()
                            .show();

                    result.confirm();
                    return true;
                }

                // Returning true tells WebView this app shows its own dialog; the JsResult is
                // settled by whichever button or cancel event fires.
                public boolean onJsConfirm(WebView view, String url,
                                           String message, final JsResult result) {
                    // Unlike the alert, the script waits here until OK confirms, or CANCEL or closing the
                    // dialog cancels.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IETLS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            result.confirm();
                                        }
                                    })
                            .setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            result.cancel();
                                        }
                                    })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    result.cancel();
                                }
                            }).create().show();
                    return true;

                }

            });
            // Overview mode with a wide viewport fits the page width into the dialog, and
            // SINGLE_COLUMN asks for a narrow text layout.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.requestFocus();
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            // On API 16 and up, pages loaded from file URLs get no access to other files or other
            // origins.
            if (Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }

            String tnc = "https://app-host.example/IELTS_Mobile-App/screen/terms-and-conditions-ielts.html";

            // A non-empty CacheResponse.SIGNUP_TNC takes the place of the built-in address, and
            // either one is passed through ServerRequest.route before loading.
            webView.loadUrl(ServerRequest.route(!TextUtils.isEmpty(CacheResponse.SIGNUP_TNC) ? CacheResponse.SIGNUP_TNC : tnc));

            dialog.setView(view);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is reported, and the terms dialog is simply
            // not shown.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("tnc:dialog", TAG, e);
        }
    }

}
