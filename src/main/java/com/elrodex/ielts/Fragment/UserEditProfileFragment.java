/*
 * Shows the signed-in user's profile and lets the user edit it inside the dashboard. initViews
 * binds the views and loads the stored user from AppPreferences. It then fills the form through
 * setProfileData and calls setEnableView, which unlocks the fields only when the arguments carry
 * isEdit true. Every tap goes through one onClick switch to a bottom-sheet picker, a birth-date
 * dialog, a photo-source chooser or the save path. Saving checks the form and posts it as JSON; on
 * a true flag it writes the same values into the shared user object and preferences. A new picture
 * goes from the gallery or camera result through a single-thread ImageCompressTask to a multipart
 * upload, after which the returned URL is stored and the form is redrawn.
 */
package com.elrodex.ielts.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.CountryAdapter;
import com.elrodex.ielts.Api.CacheResponse;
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
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Overrides the initViews, getLayoutId and configureWindow hooks and uses the inherited activity
 * reference. The fragment itself is the click listener registered on every tappable view in
 * initViews.
 */
public class UserEditProfileFragment extends BaseFragment implements View.OnClickListener {
    private final static String TAG = UserEditProfileFragment.class.getSimpleName();
    private EditText edtUserName, edtUserPhone, edtUserEmail, edtUserCountry, edtUserState, edtUserCity;
    private TextView txtInquiryPurpose, txtSaveDetail, txtClearDetail, txtBirthDay, txtcategory, txtgender;
    private ImageView imfEditPicture, imgUserProfile, imgDropDown, imgcategory, imggender, imgBack;
    private LinearLayout lyl_gender, lylInquiryExam;
    private Spinner spinnerCountry;
    /**
     * Permission sets handed to checkPermission and permissionDialog. The storage pair guards the
     * gallery picker, and the camera set adds CAMERA to the same two storage permissions.
     * permDestials holds the two explanation texts passed along with the camera set.
     */
    private String[] askStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            askCameraPermission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            permDestials = {"Let IELTS Tutorials access your storage files.", "Let IELTS Tutorials need to access camera"};
    /**
     * Profile read in initViews and changed in place by both the picture upload and the save
     * callback before being written back with AppPreferences.setUser. It stays null if loading it
     * threw.
     */
    private UserData user;
    /**
     * Set from the isEdit argument and false by default, so without arguments the form is
     * read-only.
     */
    private boolean isEdit = false;
    private ArrayList<String> purposeList = new ArrayList<>();
    /**
     * Fixed option lists filled in initViews and shown by showPurposeDialog. They are cleared
     * before filling, so a second initViews does not duplicate entries.
     */
    private ArrayList<String> genderarray = new ArrayList<>();
    private ArrayList<String> iltscategory = new ArrayList<>();
    /**
     * Birth date text, read from the field when the date dialog opens and replaced with the
     * reformatted pick when Done is tapped.
     */
    private String sDate = "";
    /**
     * Backing list for the country spinner adapter; getCountry clears and refills it on each
     * successful response.
     */
    private ArrayList<CountryModel> countryList = new ArrayList<>();
    private String categoryofilts = "";
    /**
     * isStorageEnabled becomes true, and is saved to preferences, when the gallery option finds
     * storage permission missing.
     */
    private boolean isCameraEnabled = false, isStorageEnabled = false;
    /**
     * Reference to the last compression task submitted, dropped in onDestroy.
     */
    private ImageCompressTask imageCompressTask;
    /**
     * One worker thread, so compression tasks from repeated picks run one after another in the
     * order submitted rather than in parallel.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * Receives the compression result and turns it into the upload. Only the first file of the
     * compressed list is sent.
     */
    private IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            try {
                // The progress dialog opened here is closed by whichever upload callback runs, or
                // by the outer catch if the request cannot be started.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                // An empty list throws IndexOutOfBoundsException here, which lands in the outer
                // catch and closes the dialog.
                File imageFile = compressed.get(0);
                ServerRequest.POST_IMAGE_REQUEST(ServerRequest.USER_PROFILE_PICTURE_UPDATE, imageFile, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().setException("uploadPic:onErrorResponse", TAG, error);
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        // The dialog is dismissed before parsing, so a body that fails to parse
                        // does not leave it on screen.
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(response);
                            // A missing or false flag counts as failure; the server message is
                            // shown either way.
                            if (jsonObject.has("flag") && jsonObject.get("flag").getAsBoolean()) {
                                String url = jsonObject.get("data").getAsString();
                                AppPreferences.setUserUpdate(true);
                                // The user object is updated and persisted before setProfileData
                                // runs, because setProfileData reloads the user from
                                // AppPreferences rather than reading this field.
                                user.setProfilePicture(url);
                                AppPreferences.setUser(user);
                                AppPreferences.setURL(user.getProfilePicture());
                                setProfileData();

                                String message = jsonObject.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, message);

                            } else {
                                String message = jsonObject.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, message);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("uploadPic:onSuccessResponse", TAG, e);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().setException("uploadPic", TAG, e);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Only a fixed message is shown and logged here; the throwable e is not passed on.
            AppUtil.getAppUtilInstance().snackMsg(activity, "unable to update profile picture");
            AppUtil.getAppUtilInstance().setException("unable to update profile picture", TAG, null);
        }
    };

    /**
     * Binds every view before anything writes to them; setProfileData and setEnableView both use
     * the bound fields, so they run last. The purpose-of-inquiry list is fetched only when the
     * cached list exists but is empty. A null cache is therefore never touched, and a filled one
     * is reused.
     */
    @Override
    protected void initViews(View view) {
        try {
            KeyboardUtil.setupUI(activity, view.findViewById(R.id.ch_parent));
            Bundle bundle = getArguments();
            if (bundle != null) {
                isEdit = bundle.getBoolean("isEdit");
            }
            if (CacheResponse.purposeOfInquiryList != null) {
                if (CacheResponse.purposeOfInquiryList.isEmpty()) {
                    getinqueryporpose();
                }
            }
            imgUserProfile = view.findViewById(R.id.img_user_profile);
            imfEditPicture = view.findViewById(R.id.img_edit_picture);
            imfEditPicture.setOnClickListener(this);
            txtBirthDay = view.findViewById(R.id.txt_birth_day);
            txtBirthDay.setOnClickListener(this);
            lyl_gender = view.findViewById(R.id.lyl_gender);
            lyl_gender.setOnClickListener(this);
            lylInquiryExam = view.findViewById(R.id.lylInquiryExam);
            lylInquiryExam.setOnClickListener(this);
            edtUserName = view.findViewById(R.id.edt_user_name);
            edtUserPhone = view.findViewById(R.id.edt_user_phone);
            edtUserEmail = view.findViewById(R.id.edt_user_email);
            txtInquiryPurpose = view.findViewById(R.id.txt_inquiry_purpose);
            txtgender = view.findViewById(R.id.txt_gender);
            txtgender.setOnClickListener(this);
            edtUserCountry = view.findViewById(R.id.edt_user_country);
            edtUserState = view.findViewById(R.id.edt_user_state);
            edtUserCity = view.findViewById(R.id.edt_user_city);
            txtSaveDetail = view.findViewById(R.id.txt_save_detail);
            txtSaveDetail.setOnClickListener(this);
            txtClearDetail = view.findViewById(R.id.txt_clear_detail);
            txtClearDetail.setOnClickListener(this);
            imgDropDown = view.findViewById(R.id.img_drop_down);
            imgDropDown.setOnClickListener(this);
            imgcategory = view.findViewById(R.id.img_category);
            imgcategory.setOnClickListener(this);
            imggender = view.findViewById(R.id.img_gender_drop_down);
            imggender.setOnClickListener(this);
            imgBack = view.findViewById(R.id.img_back);
            imgBack.setOnClickListener(this);

            // this.user must be set before setProfileData, which picks the placeholder image from
            // this field's gender.
            try {
                this.user = AppPreferences.getUser();
            } catch (Exception e) {
                e.printStackTrace();
            }
            genderarray.clear();
            genderarray.add("Male");
            genderarray.add("Female");

            iltscategory.clear();
            iltscategory.add("Academic");
            iltscategory.add("General Training");
            setProfileData();
            setEnableView(isEdit);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_user_profile;
    }

    /**
     * Casts the host to DashboardActivity, so the fragment can only be attached to that activity;
     * any other host throws ClassCastException.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(false);

    }

    /**
     * Reports the screen view once per fragment creation, not each time the user returns to the
     * screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("User Profile Update Screen");
    }

    /**
     * Handles the two request codes started from ProfilePhoto: 303 for a gallery pick and 304 for
     * a camera shot. Both end by submitting an ImageCompressTask to the single-thread executor.
     * Results with any other code, or with a non-OK result, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only IllegalArgumentException is caught here, such as getColumnIndexOrThrow failing when
        // the DATA column is absent; other exceptions leave the method.
        try {
            if (requestCode == 303 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extra = data.getExtras();
                    Uri selectedImage = data.getData();
                    // The picked content URI is turned into a file path through the MediaStore
                    // DATA column, because ImageCompressTask takes a path string.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(), selectedImage, filePathColumn);
                    // With a null cursor or no row, nothing is compressed; a non-null cursor is
                    // closed in both cases.
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        String imgDecodableString = cursor.getString(columnIndex);
                        imageCompressTask = new ImageCompressTask(activity, imgDecodableString, iImageCompressTaskListener);
                        mExecutorService.execute(imageCompressTask);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // bitmap under the "data" extra. That thumbnail is what gets written to
                    // storage and compressed.
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    String imgDecodableString = AppUtil.getAppUtilInstance().storeCameraPhotoInSDCard(imageBitmap);
                    imageCompressTask = new ImageCompressTask(activity, imgDecodableString, iImageCompressTaskListener);
                    mExecutorService.execute(imageCompressTask);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onActivityResult", TAG, e);
        }
    }

    /**
     * Loads the country list for the spinner. A network error or a missing connection offers a
     * snackbar action that calls getCountry again, so a retry repeats the whole request, progress
     * dialog included.
     */
    private void getCountry() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_REQUEST(ServerRequest.GET_COUNTRY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().setException("getCountry:onErrorResponse", TAG, error);
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getCountry();
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String s) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(s);
                            CountryResponse response = new Gson().fromJson(jsonObject, CountryResponse.class);
                            // A true flag puts a fresh adapter over the refilled list and shows
                            // the spinner. A false flag falls back to the free-text country field
                            // and hides the spinner.
                            if (response.isFlag()) {
                                countryList.clear();
                                countryList.addAll(response.getData().getCountryList());
                                CountryAdapter countryAdapter = new CountryAdapter(activity, R.layout.adapter_country_spn_item, countryList);
                                spinnerCountry.setAdapter(countryAdapter);
                                spinnerCountry.setVisibility(View.VISIBLE);
                            } else {
                                edtUserCountry.setVisibility(View.VISIBLE);
                                spinnerCountry.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getCountry:onSuccessResponse", TAG, e);
                        }
                    }
                });
            } else {
                AppUtil util = AppUtil.getAppUtilInstance();
                util.snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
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

    /**
     * Refills the shared CacheResponse.purposeOfInquiryList that the inquiry picker reads. No
     * progress dialog is opened, and both failure snackbars carry an empty action, so there is no
     * retry from here.
     */
    private void getinqueryporpose() {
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
                    public void onSuccessResponse(String s) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(s);
                            // A missing data object throws before the cache is cleared. A missing
                            // purposeOfInquiry array throws after the clear, leaving the cache
                            // empty; either way the error is only logged.
                            JsonObject dataObject = jsonObject.getAsJsonObject("data");
                            JsonArray purposeOfInquiryList = dataObject.getAsJsonArray("purposeOfInquiry");
                            JsonArray typeofExam = dataObject.getAsJsonArray("typeofExam");
                            // Cleared before refilling so repeated fetches replace the entries
                            // rather than append to them.
                            CacheResponse.purposeOfInquiryList.clear();

                            for (int i = 0; i < purposeOfInquiryList.size(); i++) {
                                CacheResponse.purposeOfInquiryList.add(purposeOfInquiryList.get(i).getAsString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                });
            } else {
                AppUtil util = AppUtil.getAppUtilInstance();
                util.snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Switches the profile fields between editable and locked, and shows the save, clear and
     * inquiry drop-down controls only in edit mode. The email field stays disabled whatever the
     * flag.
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
            String userName = edtUserEmail.getText().toString(), userPhone = edtUserPhone.getText().toString();
            edtUserPhone.setEnabled(isEnable);
            edtUserEmail.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setEnableView", TAG, e);
        }
    }

    /**
     * Refills every form field from the copy in AppPreferences. It serves both for the first fill
     * and for the clear button, so unsaved edits are discarded.
     */
    private void setProfileData() {
        try {
            final UserData user = AppPreferences.getUser();
            txtBirthDay.setText(user.getDateOfBirth());
            edtUserName.setText(user.getName());
            edtUserPhone.setText(user.getPhoneNumber());
            edtUserEmail.setText(user.getEmailAddress());
            txtInquiryPurpose.setText(user.getPurposeOfInquiry());
            txtgender.setText(user.getGender());
            edtUserCity.setText(user.getCity().length() > 0 ? user.getCity() : "");
            edtUserState.setText(user.getState().length() > 0 ? user.getState() : "");
            String countryName = user.getNationality();
            edtUserCountry.setText(TextUtils.isEmpty(countryName) ? "" : countryName);
            String URL = user.getProfilePicture();
            // The placeholder follows the gender held in the user field: the male icon for "Male"
            // in any letter case, and the female icon for anything else, including empty. Glide
            // loads the URL over it with a circle crop.
            if (!TextUtils.isEmpty(this.user.getGender()) && this.user.getGender().equalsIgnoreCase("Male")) {
                Glide.with(activity).load(URL)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_pic)
                                .circleCrop()
                                .dontAnimate()
                                .priority(Priority.HIGH))
                        .into(imgUserProfile);
            } else {
                Glide.with(activity).load(URL)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_female_profile_pic)
                                .circleCrop()
                                .dontAnimate()
                                .priority(Priority.HIGH))
                        .into(imgUserProfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setProfileData", TAG, e);
        }
    }

    /**
     * The three gender views share one picker. Both inquiry views pass img_drop_down, so the
     * dialog title and the selection branch treat them alike.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.lyl_gender:
                case R.id.txt_gender:
                case R.id.img_gender_drop_down:
                    showPurposeDialog(genderarray, view.getId());
                    break;
                case R.id.img_back:
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                    break;
                case R.id.img_category:
                    showPurposeDialog(iltscategory, view.getId());
                    break;
                case R.id.img_drop_down:
                case R.id.lylInquiryExam:
                    showPurposeDialog(CacheResponse.purposeOfInquiryList, R.id.img_drop_down);
                    break;
                case R.id.img_edit_picture:
                    ProfilePhoto();
                    break;
                case R.id.txt_birth_day:
                    startDateDialog();
                    break;
                case R.id.txt_save_detail:
                    validation();
                    break;
                // Clear reloads the saved profile into the form, dropping unsaved edits but
                // leaving the edit mode as it is.
                case R.id.txt_clear_detail:
                    setProfileData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    /**
     * Shows list in a bottom sheet titled according to viewId and writes the tapped item into the
     * text view that viewId maps to. For lyl_gender none of the title branches match, so the
     * layout's own title text stays, but the selection still goes to the gender field.
     */
    private void showPurposeDialog(final ArrayList<String> list, final int viewId) {
        try {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_bottom_list_view, null);
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
            bottomSheet.setContentView(contentView);
            bottomSheet.setCancelable(true);
            ImageView imgClose = contentView.findViewById(R.id.img_close);
            TextView txtDialogTitle = contentView.findViewById(R.id.txt_dialog_title);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });

            ListView purposeList = contentView.findViewById(R.id.list_purpose_list);
            ArrayAdapter<String> arrayAdapter = null;
            if (viewId == R.id.img_drop_down) {
                txtDialogTitle.setText("Purpose Of Inquery");
            } else if (viewId == R.id.img_category) {
                txtDialogTitle.setText("Category For IELTS");
            } else if (viewId == R.id.img_gender_drop_down || viewId == R.id.txt_gender || viewId == R.id.img_gender) {
                txtDialogTitle.setText("Select Gender");
            }

            // The adapter wraps the given list itself, so the sheet shows whatever the list holds
            // when it opens; an empty inquiry cache gives an empty sheet.
            arrayAdapter = new ArrayAdapter<>(activity, R.layout.layout_simple_text_view, R.id.txt_purpose, list);
            purposeList.setAdapter(arrayAdapter);
            purposeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    // The position indexes the same list the adapter shows, so it maps straight
                    // back to the chosen string. The sheet closes after any pick.
                    String selected_category = list.get(pos);
                    switch (viewId){
                        case R.id.img_drop_down:
                        case R.id.lylInquiryExam:
                            txtInquiryPurpose.setText(selected_category);
                            break;
                        case R.id.img_gender_drop_down:
                        case R.id.lyl_gender:
                        case R.id.txt_gender:
                        case R.id.img_gender:
                            txtgender.setText(selected_category);
                            break;
                    }
                    bottomSheet.dismiss();
                }
            });

            bottomSheet.show();

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("showPurposeDialog", TAG, e);
        }
    }

    /**
     * Checks the form and, if it passes, saves it. The checks run in order and stop at the first
     * failure, which is marked on that field through errorMsg.
     */
    private void validation() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                final String userName = edtUserName.getText().toString(), email = edtUserEmail.getText().toString(),
                        userPhone = edtUserPhone.getText().toString(), exam_ = txtInquiryPurpose.getText().toString(),
                        dob = txtBirthDay.getText().toString(), city = edtUserCity.getText().toString(), state = edtUserState.getText().toString();
                final String gender = txtgender.getText().toString();
                final String country = edtUserCountry.getText().toString();
                if (userName.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserName, "Enter your name");
                } else if (userPhone.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserPhone, "Enter mobile number");
                } else if (userPhone.length() < 6 || userPhone.length() >= 15) {
                    AppUtil.getAppUtilInstance().errorMsg(edtUserPhone, "Enter valid mobile number");
                } else if (gender.length() == 0) {
                    AppUtil.getAppUtilInstance().errorMsg(txtgender, "please select gender");
                } else {
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                    IELTSTutorial.getInstance().trackEvent("CLICK", "USER_PROFILE_UPDATE_CLICK", "USER_PROFILE_UPDATE_CLICK");
                    // Only name, phone and gender are checked. City, state, date of birth,
                    // nationality and inquiry purpose are sent as typed, even if empty.
                    JSONObject object = new JSONObject();
                    object.put("Name", userName);
                    object.put("MobileNumber", userPhone);
                    object.put("State", state);
                    object.put("City", city);
                    object.put("DateOfBirth", dob);
                    object.put("EmailAddress", email);
                    object.put("Nationality", country);
                    object.put("PurposeOfIELTSExam", exam_);
                    object.put("Gender", gender);

                    // Any failure offers a retry that runs validation again, so the form is read
                    // afresh rather than resending this object.
                    ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.USER_PROFILE_UPDATE, object, new ServerRequest.ApiResponse() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        validation();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("validation:error", TAG, e);
                            }
                        }

                        @Override
                        public void onSuccessResponse(String response) {
                            try {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject = (JsonObject) jsonParser.parse(response);
                                // On success the same values go into the shared user object and
                                // preferences, the email also becomes the stored user name, and
                                // the screen navigates back. On a false flag only the server
                                // message is shown and the form stays open.
                                if (jsonObject.has("flag") && jsonObject.get("flag").getAsBoolean()) {
                                    user.setName(userName);
                                    user.setPhoneNumber(userPhone);
                                    user.setState(state);
                                    user.setCity(city);
                                    user.setDateOfBirth(dob);
                                    user.setEmailAddress(email);
                                    user.setPurposeOfInquiry(exam_);
                                    user.setGender(gender);
                                    user.setNationality(country);
                                    AppPreferences.setUser(user);
                                    AppPreferences.setUserName(email);
                                    AppPreferences.setURL(user.getProfilePicture());
                                    AppPreferences.setName(userName);
                                    AppPreferences.setUserUpdate(true);
                                    String message = jsonObject.get("message").getAsString();
                                    AppUtil.getAppUtilInstance().snackMsg(activity, message);
                                    AppUtil.getAppUtilInstance().getBackToThe(activity);

                                } else {
                                    String message = jsonObject.get("message").getAsString();
                                    AppUtil.getAppUtilInstance().snackMsg(activity, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("validation:onSuccessResponse", TAG, e);
                            }
                        }
                    });
                }
            } else {
                AppUtil util = AppUtil.getAppUtilInstance();
                util.snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        validation();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("validation", TAG, e);
        }
    }

    /**
     * Opens a non-cancelable source chooser. The gallery and camera buttons each check their
     * permission set first, then start the matching activity with request code 303 or 304, whose
     * results onActivityResult handles.
     */
    public void ProfilePhoto() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Requested before setView and show, since window features must be set before the
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = factory.inflate(R.layout.dialog_upload_image, null);
            ImageView imgGallery = view.findViewById(R.id.img_gallery);
            imgGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // When storage access is missing, the flag is recorded in preferences and
                        // the permission dialog is shown instead of the picker. The chooser closes
                        // in both cases.
                        if (!AppUtil.getAppUtilInstance().checkPermission(activity, askStoragePermission)) {
                            isStorageEnabled = true;
                            AppPreferences.setEditStoragePermission(isStorageEnabled);
                            AppUtil.getAppUtilInstance().permissionDialog(activity, askStoragePermission, AppUtil.permissionStorageDetails);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 303);
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                    }
                }
            });

            ImageView imgCamera = view.findViewById(R.id.img_camera);
            imgCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Unlike the gallery path, a missing camera permission leaves the chooser
                        // open; it closes only on the granted branch.
                        if (!AppUtil.getAppUtilInstance().checkPermission(activity, askCameraPermission)) {
                            AppUtil.getAppUtilInstance().permissionDialog(activity, askCameraPermission, permDestials);
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Starts the camera only if some activity can handle
                            // ACTION_IMAGE_CAPTURE; otherwise the chooser just closes.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                startActivityForResult(intent, 304);
                            }
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                    }
                }
            });

            final ImageView imgQstCancel = (ImageView) view.findViewById(R.id.img_qst_cancel);
            imgQstCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setView(view);
            dialog.show();
            Window window = dialog.getWindow();
            Point size = new Point();

            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            int width = size.x;
            int height = size.y;
            // Width is 85 percent of the display width and height wraps the content; for example,
            // a 1080 px wide display gives 918 px.
            window.setLayout((int) (width * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("ProfilePhoto", TAG, e);
        }
    }

    /**
     * Shows a date picker seeded from the current birth-date text, or from today when that text is
     * empty. The latest choice is capped at the end of the year sixteen years back. Done writes
     * the formatted pick to txtBirthDay.
     */
    public void startDateDialog() {
        try {
            final Dialog dialog = new Dialog(activity);
            // Called before setContentView, as window features must be requested before content is
            // set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.layout_calender_view);

            TextView txtCancel = dialog.findViewById(R.id.txt_cancel);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView txt_start_date = dialog.findViewById(R.id.txt_start_date);
            txt_start_date.setText("Birth Date");

            final DatePicker picker = dialog.findViewById(R.id.date_picker);
            // Latest selectable birth date: 31 December, sixteen years ago
            Calendar maxDate = Calendar.getInstance();
            // Only the year moves with the clock; month and day are fixed, and Calendar.DECEMBER
            // is the 0-based month value 11.
            maxDate.set(maxDate.get(Calendar.YEAR) - 16, Calendar.DECEMBER, 31);

            Calendar calender = Calendar.getInstance();
            sDate = txtBirthDay.getText().toString();
            int year = 0, monthOfYear = 0, dayOfMonth = 0;
            if (!TextUtils.isEmpty(sDate)) {
                // The stored text must parse with AppUtil.FORMATTER. A parse failure throws out to
                // the outer catch, and the dialog is never shown.
                calender.setTime(AppUtil.FORMATTER.parse(sDate));
                year = calender.get(Calendar.YEAR);
                monthOfYear = calender.get(Calendar.MONTH);
                dayOfMonth = calender.get(Calendar.DATE);
            } else {
                year  = calender.get(Calendar.YEAR);
                monthOfYear  = calender.get(Calendar.MONTH);
                dayOfMonth  = calender.get(Calendar.DATE);
            }

            picker.init(year, monthOfYear, dayOfMonth, null);
            picker.setMaxDate(maxDate.getTimeInMillis());

            TextView txt_done = dialog.findViewById(R.id.txt_done);
            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int date = picker.getDayOfMonth();
                        // DatePicker months are 0-based, so 1 is added; picking the 5th of March
                        // builds "5-3-" followed by the year.
                        int month = picker.getMonth() + 1;
                        int year = picker.getYear();
                        // Parsing and formatting again with FORMATTER turns the unpadded
                        // day-month-year string into the formatter's own pattern. A parse error is
                        // only printed, and the dialog stays open.
                        Date _date = AppUtil.FORMATTER.parse(date + "-" + month + "-" + year);
                        sDate = AppUtil.FORMATTER.format(_date);
                        txtBirthDay.setText(sDate);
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
            // Same sizing as the photo chooser but at 95 percent; for example, a 1080 px wide
            // display gives 1026 px.
            window.setLayout((int) (width * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shutdown stops the executor from accepting new compression tasks, while a task already
     * running still finishes and calls the listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mExecutorService.shutdown();
        mExecutorService = null;
        imageCompressTask = null;
    }

    /**
     * Looks up a location from the device's public IP through the ipapi.co JSON service. It fills
     * city, country and state from the result, reaching the views and the stored user through its
     * fragment field.
     */
    class getAddressFromIP extends AsyncTask<String, Void, String> {

        UserEditProfileFragment fragment;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread. Returns the response body only for status 200, and an empty
         * string for any other status or failure.
         */
        @Override
        protected String doInBackground(String... strings) {
            HttpGet httpGet = null;
            String json = "";
            try {
                httpGet = new HttpGet("https://ipapi.co/json");
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpGet);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                if (statusCode == 200) {
                    HttpEntity entity = response.getEntity();
                    json = EntityUtils.toString(entity);
                    JSONObject jsonObject = new JSONObject(json);

                }
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return json;
        }

        /**
         * Runs on the main thread, so it may touch the fragment's views. A body that is not a JSON
         * object, including the empty string, makes the cast throw; the error is logged and
         * nothing changes.
         */
        @Override
        protected void onPostExecute(String json) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(json);
                IPAddressResponse response = new Gson().fromJson(jsonObject, IPAddressResponse.class);
                if (response != null) {
                    // The stored city is kept when the looked-up city is empty or the stored city
                    // is empty. Only when both are non-empty does the looked-up one replace it;
                    // for example, stored A and looked-up B gives B.
                    fragment.edtUserCity.setText(response.getCity().toString().equalsIgnoreCase("") || TextUtils.isEmpty(fragment.user.getCity()) ? fragment.user.getCity() : response.getCity().toString());
                    // && binds tighter than ||, so the stored nationality is used when the
                    // looked-up country is empty, or when both the stored country and the stored
                    // city are empty. Otherwise the looked-up country name is shown.
                    fragment.edtUserCountry.setText(response.getCountryName().toString().equalsIgnoreCase("") || TextUtils.isEmpty(fragment.user.getCountry()) && TextUtils.isEmpty(fragment.user.getCity()) ? fragment.user.getNationality() : response.getCountryName().toString());
                    // Same rule as the city: the looked-up region replaces the stored state only
                    // when both are non-empty.
                    fragment.edtUserState.setText(response.getRegion().toString().equalsIgnoreCase("") || TextUtils.isEmpty(fragment.user.getState()) ? fragment.user.getState() : response.getRegion().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
