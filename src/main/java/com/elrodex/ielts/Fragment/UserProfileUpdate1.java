/*
 * Lets the signed-in user view and edit their profile and upload a new profile picture, and fades
 * titles as the collapsing header scrolls. initViews binds the header and the form, starts the
 * server fetch of inquiry purposes, fills the form from the user stored in AppPreferences, and
 * allows editing only when the "isEdit" argument is true. Save goes through validation, which
 * posts the form as JSON and on success writes the same values back into the stored user. A new
 * photo goes through ProfilePhoto, then onActivityResult, then an ImageCompressTask on a
 * one-thread executor, and is uploaded by iImageCompressTaskListener. The user field is the object
 * that both the save and the upload change and persist.
 */
package com.elrodex.ielts.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.CountryAdapter;
import com.elrodex.ielts.Api.Response.CountryResponse;
import com.elrodex.ielts.Api.Response.IPAddressResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.IImageCompressTaskListener;
import com.elrodex.ielts.Model.CountryModel;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.ImageCompressTask;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.KeyboardUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Serves as the single click listener for every form control, dispatching by view id, and as the
 * app bar offset listener registered in BindAnimateViews.
 */
public class UserProfileUpdate1 extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener{
    private static final String TAG = "UserProfileUpdate1";
    private Toolbar toolbar;
    /**
     * Fresh copy read by setProfileData for display only; edits and saves go through the user
     * field instead.
     */
    UserData profileUser;
    /**
     * Birth date text shared between startDateDialog and its Done listener; it is re-read from
     * txtBirthDay each time the dialog opens.
     */
    private String sDate = "";
    private CollapsingToolbarLayout collapsing;
    private LinearLayout linearlayoutTitle;
    private LinearLayout lyl_gender;
    private FrameLayout framelayoutTitle;
    private TextView txtcategory;
    private ImageView imgcategory;
    private ImageView imggender;
    private ImageView imgAvatar;
    private ImageView coverImage;
    private AppBarLayout appbar;
    private ImageView imfEditPicture,imgBack, imgUserProfile;
    private FrameLayout framelayout_title;
    private TextView textviewTitle, txtInquiryPurpose, txtBirthDay, txtGender, txtSaveDetail, txtClearDetail;
    private EditText edtUserName, edtUserPhone, edtUserEmail, edtUserCountry, edtUserState, edtUserCity;
    private Spinner spinnerCountry;
    private ImageView imgDropDown;
    private LinearLayout lylInquiryExam;
    /**
     * Filled asynchronously by getInquiryPurpose, so it stays empty until that reply arrives and
     * the purpose sheet can open with no rows.
     */
    private ArrayList<String> purposeList = new ArrayList<>();
    /**
     * Fixed choices, cleared and refilled in initViews so a second run of initViews does not
     * duplicate entries.
     */
    private ArrayList<String> genderarray = new ArrayList<>();
    private ArrayList<String> iltscategory = new ArrayList<>();
    /**
     * Stored user that validation and the picture upload modify and then persist through
     * AppPreferences.setUser.
     */
    private UserData user;
    private ArrayList<CountryModel> countryList = new ArrayList<>();
    private String categoryofilts ="";
    private boolean isCameraEnabled = false, isStorageEnabled = false;
    private String[] askStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] askCameraPermission = {Manifest.permission.CAMERA};
    private String[] permDestials = {"Let IELTS Tutorials access your storage files.","Let IELTS Tutorials need to access camera"};
    /**
     * Read from the "isEdit" argument; with no arguments it stays false and the form is read-only.
     */
    private boolean isEdit = false;

    /**
     * Remembered fade states, so an animation starts only when a threshold is crossed rather than
     * on every offset callback.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible = true;

    private static final int ALPHA_ANIMATIONS_DURATION              = 200;
    /**
     * Collapse fraction (0 fully expanded, 1 fully collapsed) at or above which the toolbar title
     * fades in.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR    = 0.9f;
    /**
     * Collapse fraction at or above which the title block inside the header fades out; between 0.3
     * and 0.9 both titles are hidden, e.g. at 0.5 the block has faded out and the toolbar title
     * has not yet appeared.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS     = 0.3f;


    /**
     * One worker thread, so compress tasks from repeated picks run one after another, never at the
     * same time; it is shut down in onDestroy.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Latest compress task, kept so onDestroy can drop the reference.
     */
    private ImageCompressTask imageCompressTask ;

    @Override
    protected void initViews(View rootView) {
        try {
            KeyboardUtil.setupUI(activity, rootView.findViewById(R.id.ch_parent));
            Bundle bundle = getArguments();
            if (bundle != null) {
                isEdit = bundle.getBoolean("isEdit");
            }
            // Runs before user is loaded below, so BindAnimateViews reads the stored user itself
            // while the field is still null.
            BindAnimateViews(rootView);
            // Starts the asynchronous purpose fetch; purposeList fills whenever the reply arrives,
            // independently of the rest of this method.
            getInquiryPurpose();

            txtBirthDay = rootView.findViewById(R.id.txt_birth_day);
            txtBirthDay.setOnClickListener(this);
            lyl_gender = rootView.findViewById(R.id.lyl_gender);
            lyl_gender.setOnClickListener(this);

            lylInquiryExam = rootView.findViewById(R.id.lylInquiryExam);
            lylInquiryExam.setOnClickListener(this);
            edtUserName = rootView.findViewById(R.id.edt_user_name);
            edtUserPhone = rootView.findViewById(R.id.edt_user_phone);
            edtUserEmail = rootView.findViewById(R.id.edt_user_email);
            txtInquiryPurpose = rootView.findViewById(R.id.txt_inquiry_purpose);
            txtGender = rootView.findViewById(R.id.txt_gender);
            edtUserCountry = rootView.findViewById(R.id.edt_user_country);
            edtUserState = rootView.findViewById(R.id.edt_user_state);
            edtUserCity = rootView.findViewById(R.id.edt_user_city);
            txtSaveDetail = rootView.findViewById(R.id.txt_save_detail);
            txtSaveDetail.setOnClickListener(this);
            txtClearDetail = rootView.findViewById(R.id.txt_clear_detail);
            txtClearDetail.setOnClickListener(this);
            imgDropDown = rootView.findViewById(R.id.img_drop_down);
            imgDropDown.setOnClickListener(this);
            imgcategory = rootView.findViewById(R.id.img_category);
            imgcategory.setOnClickListener(this);
            imggender = rootView.findViewById(R.id.img_gender_drop_down);
            imggender.setOnClickListener(this);

            // Reloads the user even if BindAnimateViews already set it; if this throws, the value
            // BindAnimateViews loaded is kept.
            try {
                user = AppPreferences.getUser();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            genderarray.clear();
            genderarray.add("Male");
            genderarray.add("Female");

            iltscategory.clear();
            iltscategory.add("Academic");
            iltscategory.add("General Training");

            // Must come after the findViewById calls above because it writes into those fields;
            // setEnableView then applies the edit mode over the filled values.
            setProfileData();

            setEnableView(isEdit);


        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);

        }

    }


    private void BindAnimateViews(View rootView) {
        try {
            appbar = rootView.findViewById(R.id.app_bar);
            collapsing = rootView.findViewById(R.id.collapsing);
            framelayoutTitle = rootView.findViewById(R.id.framelayout_title);
            linearlayoutTitle = rootView.findViewById(R.id.linearlayout_title);
            toolbar = rootView.findViewById(R.id.toolbar);
            framelayout_title = rootView.findViewById(R.id.framelayout_title);
            imgAvatar = rootView.findViewById(R.id.img_user_profile);
            imfEditPicture = rootView.findViewById(R.id.img_edit_picture);
            imfEditPicture.setOnClickListener(this);


            // Makes onOffsetChanged run on every header scroll so both title fades follow it.
            appbar.addOnOffsetChangedListener(this);

            textviewTitle = rootView.findViewById(R.id.txtToolbarTitle);
            ((DashboardActivity) getActivity()).setSupportActionBar(toolbar);
            // Zero duration makes the toolbar title opaque at once while mIsTheTitleVisible stays
            // false, so handleToolbarTitleVisibility first hides it only after the header has
            // reached 0.9 collapse once.
            startAlphaAnimation(textviewTitle, 0, View.VISIBLE);

            if (user == null) {
                user = AppPreferences.getUser();
            }
            String profilePic = user.getProfilePicture();

            // Without a picture URL the image keeps what the layout sets; otherwise Glide loads it
            // cropped to a circle, showing profile_thumb until it arrives.
            if (!TextUtils.isEmpty(profilePic)) {

                Glide.with(activity)
                        .load(profilePic)
                        .apply(new RequestOptions().placeholder(R.drawable.profile_thumb).circleCrop().dontAnimate()
                                .priority(Priority.HIGH))
                        .into(imgAvatar);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Loads countries into the spinner, or shows the plain country text field when the server
     * reports failure; both the network error and the offline case offer a snackbar whose action
     * calls this method again.
     */
    private void getCountry() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // This progress dialog is dismissed in both callbacks below.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_REQUEST(ServerRequest.GET_COUNTRY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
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
                            JsonParser parser = new JsonParser();
                            JsonObject object = (JsonObject) parser.parse(response);
                            Gson gson = new Gson();
                            CountryResponse countryResponse = gson.fromJson(object, CountryResponse.class);
                            // On a true flag the list contents are replaced and a new adapter is
                            // built each time, so repeated loads do not pile up entries.
                            if (countryResponse.isFlag()) {
                                countryList.clear();
                                countryList.addAll(countryResponse.getData().getCountryList());
                                CountryAdapter adapter = new CountryAdapter(activity, R.layout.adapter_country_spn_item, countryList);
                                spinnerCountry.setAdapter(adapter);
                                spinnerCountry.setVisibility(View.VISIBLE);

                            } else {
                                edtUserCountry.setVisibility(View.VISIBLE);
                                spinnerCountry.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getCountry:onSuccessResponse", TAG, ex);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getCountry();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("getCountry", TAG, ex);
        }
    }

    /**
     * Fetches the inquiry purposes; the reply's "data" array of strings replaces purposeList, and
     * any failure leaves the previous contents in place.
     */
    private void getInquiryPurpose() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                ServerRequest.GET_REQUEST(ServerRequest.GET_PORPOSEOFINQUERY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Crashlytics.logException(error);

                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {

                            }
                        });

                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            JsonParser parser = new JsonParser();
                            // Assumes the reply is a JSON object; any other shape throws here and
                            // is logged, leaving purposeList untouched.
                            JsonObject object = (JsonObject) parser.parse(response);
                            final JsonArray arrayPlanList = object.getAsJsonArray("data");
                            int listSize = arrayPlanList.size();
                            // Cleared before the loop, so an element that is not a string throws
                            // midway and keeps only the items added before it.
                            purposeList.clear();
                            for (int i = 0; i < arrayPlanList.size(); i++) {
                                String result = arrayPlanList.get(i).getAsString();
                                purposeList.add(result);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Crashlytics.logException(ex);


                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);


        }
    }

    /**
     * Fades the header's title block out at 0.3 collapse or more and back in below that, acting
     * only when the flag disagrees; e.g. at 0.5 with the block visible it fades out and clears the
     * flag, and a following 0.6 does nothing.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if(mIsTheTitleContainerVisible) {
                startAlphaAnimation(linearlayoutTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(linearlayoutTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }
    /**
     * Same pattern for the toolbar title at 0.9: it fades in when collapse reaches 0.9 and out
     * again below it, each once per crossing.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if(!mIsTheTitleVisible) {
                startAlphaAnimation(textviewTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(textviewTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }


    /**
     * Toggles the editable fields and shows Save, Clear and the purpose arrow only in edit mode;
     * the gender layout and its arrow are not changed here and keep their click listeners in both
     * modes.
     */
    private void setEnableView(boolean isEnable) {
        try {
            edtUserName.setEnabled(isEnable);
            txtInquiryPurpose.setEnabled(isEnable);
            txtBirthDay.setEnabled(isEnable);
            edtUserCity.setEnabled(isEnable);
            edtUserState.setEnabled(isEnable);
            edtUserCountry.setEnabled(isEnable);
            if (isEnable) {
                txtSaveDetail.setVisibility(View.VISIBLE);
                txtClearDetail.setVisibility(View.VISIBLE);
                imgDropDown.setVisibility(View.VISIBLE);
            } else {
                txtSaveDetail.setVisibility(View.GONE);
                txtClearDetail.setVisibility(View.GONE);
                imgDropDown.setVisibility(View.GONE);
            }
            String emailId = edtUserEmail.getText().toString();
            String phone = edtUserPhone.getText().toString();
            edtUserPhone.setEnabled(isEnable);
            // Email is disabled in both modes, yet its text is still sent with every save.
            edtUserEmail.setEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setEnableView", TAG, ex);
        }
    }

    /**
     * Reads the stored user again and writes it into the form, which is also how Clear discards
     * unsaved edits.
     */
    private void setProfileData() {
        try {
            profileUser = AppPreferences.getUser();
            txtBirthDay.setText(profileUser.getDateOfBirth());
            edtUserName.setText(profileUser.getName());
            edtUserPhone.setText(profileUser.getPhoneNumber());
            edtUserEmail.setText(profileUser.getEmailAddress());
            txtInquiryPurpose.setText(profileUser.getPurposeOfInquiry());
            txtGender.setText(profileUser.getGender());

            // No stored address yet: prefill it from the device's IP location
            if (profileUser.getCity().equals("") && profileUser.getState().equals("") && profileUser.getCountry().equals("") ){

                // The lookup runs in the background and fills city, state and country later; until
                // then those fields keep their current text.
                new getAddressFromIP().execute();
            }else {
                // With any stored address part present, the stored values are shown and no lookup
                // runs.
                edtUserCity.setText(profileUser.getCity());
                edtUserState.setText(profileUser.getState());
                String country = profileUser.getCountry();

                edtUserCountry.setText(country);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setProfileData", TAG, ex);
        }
    }

    /**
     * Shows the given strings in a bottom sheet; type, a view id, picks the title and the target
     * field. A choice under img_drop_down sets the purpose, under img_gender_drop_down sets the
     * gender, and under any other id only closes the sheet.
     */
    private void showPurposeDialog(ArrayList<String> purposeList, final int type) {
        try {
            View view = getLayoutInflater().inflate(R.layout.dialog_bottom_list_view, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            ImageView imgClose = view.findViewById(R.id.img_close);
            TextView txtdiolagtitle = view.findViewById(R.id.txt_dialog_title);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ListView lstPurpose = view.findViewById(R.id.list_purpose_list);
            if (type==R.id.img_drop_down){
                txtdiolagtitle.setText("Purpose Of Inquery");
            }else if (type == R.id.img_category){
                txtdiolagtitle.setText("Category For IELTS");
            }else if (type == R.id.img_gender_drop_down){
                txtdiolagtitle.setText("Select Gender");
            }
            // The purposeList parameter shadows the field, so the adapter and the item listener
            // read the same list and positions match.
            ArrayAdapter simpleSpinnerAdapter = new ArrayAdapter(activity, R.layout.layout_simple_text_view, R.id.txt_purpose, purposeList);
            lstPurpose.setAdapter(simpleSpinnerAdapter);
            lstPurpose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String result = purposeList.get(position);
                    if (type==R.id.img_drop_down){
                        txtInquiryPurpose.setText(result);
                    }else if (type ==R.id.img_gender_drop_down){
                        txtGender.setText(result);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("showPurposeDialog", TAG, ex);
        }
    }

    /**
     * Animates only alpha; the view's visibility property is never changed, so a faded-out view
     * keeps its visibility value and layout space. setFillAfter keeps the final alpha after the
     * animation ends instead of snapping back to opaque.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_user_profile1;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(false);
    }

    /**
     * Checks only name and phone, then posts every form field; the other fields are sent exactly
     * as typed, empty or not.
     */
    private void validation() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                String name = edtUserName.getText().toString();
                String email = edtUserEmail.getText().toString();
                String phone = edtUserPhone.getText().toString();
                String inqueryQurepose = txtInquiryPurpose.getText().toString();
                String Birthday = txtBirthDay.getText().toString();
                String city = edtUserCity.getText().toString();
                String state = edtUserState.getText().toString();
                String gender = txtGender.getText().toString();
                String country = edtUserCountry.getText().toString();

                if (name.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserName, "Enter your name");
                } else if (phone.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserPhone, "Enter mobile number");
                } else if (phone.length() < 6 || phone.length() >= 15 ) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserPhone, "Enter valid mobile number");
                } else {
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                    IELTSTutorial.getInstance().trackEvent("CLICK", "USER_PROFILE_UPDATE_CLICK", "USER_PROFILE_UPDATE_CLICK");
                    String nationality = user.getNationality();
                    // A missing or empty nationality on the stored user is sent as "Indian".
                    if (nationality == null || nationality.equals("")) {
                        nationality = "Indian";

                    }
                    JSONObject requestObject = new JSONObject();
                    requestObject.put("Name", name);
                    requestObject.put("MobileNumber", phone);
                    requestObject.put("State", state);
                    requestObject.put("City", city);
                    // The server receives the birth date with a trailing space added, while the
                    // stored user gets the text without it.
                    requestObject.put("DateOfBirth", Birthday+" ");
                    requestObject.put("EmailAddress", email);
                    requestObject.put("Nationality", nationality);
                    requestObject.put("PurposeOfIELTSExam", inqueryQurepose);
                    requestObject.put("Gender", gender);
                    requestObject.put("Country", country);

                    // The callbacks capture the locals read above, so a success stores the values
                    // as they were when Save was tapped, not later edits.
                    ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.USER_PROFILE_UPDATE, requestObject, new ServerRequest.ApiResponse() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        // Retrying re-runs the whole method, which re-reads the
                                        // form, so a retry sends the current contents.
                                        validation();
                                    }
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("validation:error", TAG, ex);
                            }
                        }

                        @Override
                        public void onSuccessResponse(String response) {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject object = (JsonObject) parser.parse(response);

                                // Success needs "flag" present and true; otherwise only the
                                // server's "message" is shown and nothing is stored.
                                if (object.has("flag") && object.get("flag").getAsBoolean()) {
                                    user.setName(name);
                                    user.setPhoneNumber(phone);
                                    user.setState(state);
                                    user.setCity(city);
                                    user.setDateOfBirth(Birthday);
                                    user.setEmailAddress(email);
                                    user.setCountry(country);
                                    user.setGender(gender);
                                    user.setPurposeOfInquiry(inqueryQurepose);
                                    AppPreferences.setUser(user);
                                    // The email is stored as the user name preference, and the
                                    // picture URL is re-saved unchanged.
                                    AppPreferences.setUserName(email);
                                    AppPreferences.setURL(user.getProfilePicture());
                                    AppPreferences.setName(name);
                                    AppPreferences.setUserUpdate(true);
                                    String msg = object.get("message").getAsString();
                                    AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                                } else {
                                    String msg = object.get("message").getAsString();
                                    AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("validation:onSuccessResponse", TAG, ex);
                            }
                        }
                    });
                }
            } else {
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        validation();
                    }
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("validation", TAG, ex);

        }

    }

    @Override
    public void onClick(View v) {
        try {
            // Ids without a case are ignored; the gender layout and the gender arrow open the same
            // sheet.
            switch (v.getId()) {
                case R.id.txt_birth_day:
                    startDateDialog();
                    break;
                case R.id.txt_save_detail:
                    validation();
                    break;
                case R.id.txt_clear_detail:
                    setProfileData();
                    break;
                case R.id.img_drop_down:
                    showPurposeDialog(purposeList,R.id.img_drop_down);
                    break;
                case R.id.img_category:
                    showPurposeDialog(iltscategory,R.id.img_category);
                    break;
                case R.id.img_gender_drop_down:
                    showPurposeDialog(genderarray,R.id.img_gender_drop_down);
                    break;
                case R.id.lyl_gender:
                    showPurposeDialog(genderarray,R.id.img_gender_drop_down);
                    break;
                case R.id.img_edit_picture:
                    ProfilePhoto();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, ex);

        }
    }

    public void ProfilePhoto(){
        try {
            // The one-element array gives the anonymous listeners below a final handle on the
            // dialog.
            final AlertDialog[] alertDialog = new AlertDialog[1];
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialog[0] = alertDialogBuilder.create();
            alertDialog[0].setCancelable(false);
            alertDialog[0].setCanceledOnTouchOutside(false);
            alertDialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog[0].getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_upload_image, null);
            ImageView imgGallery = view.findViewById(R.id.img_gallery);
            ImageView imgCamera = view.findViewById(R.id.img_camera);
            ImageView imgCancel = view.findViewById(R.id.img_qst_cancel);
            imgGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        // Without storage permission it sets isStorageEnabled and asks for it,
                        // leaving this dialog open so the user can tap Gallery again once granted.
                        if (!AppUtil.getAppUtilInstance().checkPermission(activity, askStoragePermission)) {
                            isStorageEnabled = true;
                            AppUtil.getAppUtilInstance().permissionDialog(activity, askStoragePermission, AppUtil.permissionStorageDetails);
                        } else {

                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore
                                    .Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 303 is handled in onActivityResult as a gallery pick.
                            startActivityForResult(intent, 303);
                            alertDialog[0].dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("onResume", TAG, ex);

                    }
                }
            });

            imgCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!AppUtil.getAppUtilInstance().checkPermission(activity, askCameraPermission)) {
                            AppUtil.getAppUtilInstance().permissionDialog(activity, askCameraPermission, AppUtil.permissioCameraDetails);

                        } else {

                            Intent intentTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera intent starts only if some activity can handle it, but
                            // the dialog is dismissed either way.
                            if (intentTakePicture.resolveActivity(activity.getPackageManager()) != null) {
                                startActivityForResult(intentTakePicture, 304);
                            }
                            alertDialog[0].dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("onResume", TAG, ex);

                    }


                }
            });

            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog[0].dismiss();
                }
            });
            alertDialog[0].setView(view);
            alertDialog[0].show();
            Window window = alertDialog[0].getWindow();
            Point size = new Point();
            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // Width is 85% of the screen, e.g. 1080 px becomes 918 px; height wraps the content.
            int dialogWidth = (int) (screenWidth * 0.85);
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setLayout(dialogWidth, dialogHeight);
            window.setGravity(Gravity.CENTER);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("ProfilePhoto", TAG, ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // 303: picked from gallery
            if (requestCode == 303 && resultCode == Activity.RESULT_OK && data != null) {
                // Querying the DATA column of the picked URI yields the file path that
                // ImageCompressTask takes; the cursor is closed whether or not a row was found.
                Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(), data.getData(), new String[]{MediaStore.Images.ImageColumns.DATA});
                if (cursor != null && cursor.moveToFirst()) {
                    String imageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    imageCompressTask = new ImageCompressTask(activity, imageFilePath, iImageCompressTaskListener);
                    mExecutorService.execute(imageCompressTask);
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
            // 304: captured with the camera
            if (requestCode == 304 && resultCode == Activity.RESULT_OK && data != null) {
                // Without an output URI the camera returns only a small Bitmap under the "data"
                // extra; AppUtil writes it to a file so the same path-based compression can run.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                String imageFilePath = AppUtil.getAppUtilInstance().storeCameraPhotoInSDCard(bitmap);
                imageCompressTask = new ImageCompressTask(activity, imageFilePath, iImageCompressTaskListener);
                mExecutorService.execute(imageCompressTask);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onActivityResult", TAG, ex);

        }
    }

    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            try {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                // Only the first compressed file is uploaded; an empty list throws here and the
                // catch below dismisses the progress dialog just shown.
                File file = compressed.get(0);
                ServerRequest.POST_IMAGE_REQUEST(ServerRequest.USER_PROFILE_PICTURE_UPDATE, file, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject object = (JsonObject) parser.parse(response);

                            if (object.has("flag") && object.get("flag").getAsBoolean()) {
                                // On success, "data" carries the new picture URL, which is stored
                                // on user and in the URL preference.
                                String msg = object.get("data").getAsString();
                                AppPreferences.setUserUpdate(true);
                                user.setProfilePicture(msg);
                                AppPreferences.setUser(user);
                                AppPreferences.setURL(user.getProfilePicture());
                                // Reloads the form's text fields from the just-saved user,
                                // discarding unsaved edits; the avatar image is loaded only in
                                // BindAnimateViews.
                                setProfileData();
                                msg = object.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                            } else {
                                String msg = object.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("uploadPic:onSuccessResponse", TAG, ex);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().setException("uploadPic", TAG, ex);
            }
        }

        @Override
        public void onError(Throwable error) {
            AppUtil.getAppUtilInstance().snackMsg(activity, "unable to update profile picture");
            AppUtil.getAppUtilInstance().setException("unable to update profile picture", TAG, null);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen-view analytics event each time the fragment is created.
        IELTSTutorial.getInstance().trackScreenView("User Profile Update Screen");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued compression finish but rejects any new task.
        mExecutorService.shutdown();
        mExecutorService = null;
        imageCompressTask = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Offset i is zero or negative as the bar collapses; e.g. a range of 400 and i = -360
        // gives 0.9, showing the toolbar title and hiding the title block. With a range of 0 the
        // expanded offset gives NaN, which fails both threshold tests and counts as expanded.
        float percentage = (float) Math.abs(i) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Opens a date picker for the birth date, capped at the latest allowed date, and writes the
     * chosen date into txtBirthDay.
     */
    public  void startDateDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.layout_calender_view);
            dialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView txtBirt = dialog.findViewById(R.id.txt_start_date);
            txtBirt.setText("Birth Date");
            DatePicker picker = dialog.findViewById(R.id.date_picker);

            // Latest selectable birth date: 31 December, 16 years before this year
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, so 11 is December.
            cal.set(cal.get(Calendar.YEAR) - 16, 11, 31);
            Calendar calendar = Calendar.getInstance();

            sDate = txtBirthDay.getText().toString();
            int year, month, day;
            if (!TextUtils.isEmpty(sDate)) {
                // An unparsable stored date throws here and lands in the outer catch, so the
                // dialog is never shown.
                calendar.setTime(AppUtil.FORMATTER2.parse(sDate));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                picker.init(year, month, day, null);
            } else {
                // With no stored date the picker starts at today.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                picker.init(year, month, day, null);
            }

            // The maximum date is applied after init, on top of the starting date.
            picker.setMaxDate(cal.getTimeInMillis());
            TextView txtDone = dialog.findViewById(R.id.txt_done);
            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int day = picker.getDayOfMonth();
                        // DatePicker months are zero-based; e.g. 5 March reads as month 2 and is
                        // written as "5/3/" followed by the year.
                        int month = picker.getMonth() + 1;
                        int year = picker.getYear();
                        // Parsing and then formatting with FORMATTER2 puts the text in the exact
                        // form that reopening the dialog parses back.
                        Date date = AppUtil.FORMATTER2.parse(day + "/" + month + "/" + year);
                        sDate = AppUtil.FORMATTER2.format(date);
                        txtBirthDay.setText(sDate);
                        dialog.dismiss();
                    } catch (Exception ex) {
                        // A failed parse leaves the dialog open and the birth date unchanged.
                        ex.printStackTrace();
                    }

                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            Point size = new Point();
            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int screenWidth = size.x;
            int screenHeight = size.y;
            // Width is 95% of the screen; height wraps the content.
            int dialogWidth = (int) (screenWidth * 0.95);
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setLayout(dialogWidth, dialogHeight);
            window.setGravity(Gravity.CENTER);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Background lookup of an approximate location for the device's public IP, used to prefill
     * city, state and country when the stored user has none.
     */
    class getAddressFromIP extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Public IP geolocation service that returns JSON describing the caller's address.
            String uri = "https://ipapi.co/json";
            String response = "";
            try {
                HttpGet httpGet = new HttpGet(uri);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpResponse httpResponse = httpClient.execute(httpGet);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // The body is kept only for HTTP 200; any other status returns the empty string.
                if (statusCode == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    response = EntityUtils.toString(httpEntity);
                    JSONObject jsonObject = new JSONObject(response);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
            // Network and parse errors are logged and the empty string is returned in their place.
            return response;
        }



        @Override
        protected void onPostExecute(String s) {
            try {
                JsonParser parser = new JsonParser();
                // Runs on the UI thread; an empty or non-object body throws here and the catch
                // leaves the three fields unchanged.
                JsonObject object = (JsonObject) parser.parse(s);
                Gson gson = new Gson();
                IPAddressResponse iPAddressResponse = gson.fromJson(object, IPAddressResponse.class);
                if (iPAddressResponse != null) {
                    // Each field is overwritten only when the reply gives a non-empty value, so a
                    // partial reply fills what it can.
                    if (!iPAddressResponse.getCity().toString().equalsIgnoreCase("")){
                        edtUserCity.setText(iPAddressResponse.getCity().toString());
                    }
                    if (!iPAddressResponse.getCountryName().toString().equalsIgnoreCase("")){
                        edtUserCountry.setText(iPAddressResponse.getCountryName().toString());
                    }
                    if (!iPAddressResponse.getRegion().toString().equalsIgnoreCase("")){
                        edtUserState.setText(iPAddressResponse.getRegion().toString());
                    }
                }
            }catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }
}
