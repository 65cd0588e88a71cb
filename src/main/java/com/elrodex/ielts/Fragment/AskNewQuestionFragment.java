/*
 * Runs the screen where a user writes a forum question, picks a category from a spinner filled by
 * a server GET, and lays out the title in one of three modes: plain text, text with a gallery
 * image attached, or a colored background. The field lastSelectedMode records the current mode.
 * The moveTo* methods and onActivityResult switch panels and copy the title between the two title
 * fields. The color grid dialog opened by changeColor reports picks back through
 * setItemClickListener. Submit runs validateAskQuestion and then sendQuestionForum, which sends
 * multipart text parts plus the optional image part. Lifecycle callbacks cast the host to
 * DashboardActivity to switch its bottom tabs.
 */
package com.elrodex.ielts.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ChooseColorGridAdapter;
import com.elrodex.ielts.Api.Response.AskAQuestionCategoryListResponse;
import com.elrodex.ielts.Api.Response.CommonJsonObjectResponse;
import com.elrodex.ielts.Api.RestClient;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.elrodex.ielts.Utility.ImageFilePath;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own listener for view clicks, spinner selection and color grid item clicks,
 * and it also handles back presses.
 */
public class AskNewQuestionFragment extends BaseFragment implements OnBackPressedListener,
        View.OnClickListener, AdapterView.OnItemSelectedListener, RecyclerItemClickListener {
    /**
     * Label passed to setException when screen tracking fails in onCreate.
     */
    private static final String TAG = "AskNewQuestionFragment";
    private TextView txt_ask_a_question_submit;
    /**
     * Scratch value used while parsing categories; after a response it holds the Cat_ID string of
     * the last entry parsed.
     */
    String categoryId;
    /**
     * This is built in onActivityResult and passed as the last argument of the upload call.
     * It is set back to null when image mode is left.
     */
    private MultipartBody.Part body = null;
    /**
     * File body wrapped by body; it is built and cleared together with body and uploadFile.
     */
    private RequestBody requestFile;
    /**
     * Panel that shows the picked file name; it is visible only in image mode.
     */
    private RelativeLayout rlImageLayout;
    private ImageView imgImageClose;
    private TextView tvImageName;
    /**
     * imgColorBgClose shares its click case with imgImageClose, so both return to text mode.
     * imageFile shows a preview of the picked image URI.
     */
    private ImageView imgColorBgClose,imageFile;

    private Spinner spinner_ask_a_question_category;
    /**
     * Index 0 is always the "Select Category" placeholder with id 0, and spinner positions index
     * straight into this list. It stays null until the first successful category response.
     */
    List<AskAQuestionCategoryListResponse> categoryList;
    private EditText edt_question_title, edt_question_description, edt_profile_user_name, edt_profile_mobile, edt_profile_email;
    /**
     * Packed ARGB int from Color.parseColor of the chosen hex string.
     */
    private int mSelectedColor;
    /**
     * Request code for the gallery picker; onActivityResult handles only this code.
     */
    public static final int FRAGMENT_GALLERY_IMAGE_RESULTS = 106;
    private ImageView imgColor, imgText, imgUpload, img_back,imgCategorydropdown;
    /**
     * Sent as Topic_BGColor, and passed to the color grid adapter as the current choice. It is
     * empty until a color is picked.
     */
    private String selectedHexBGColor = "";
    /**
     * Set by onItemSelected. getCategoryList also writes every parsed Cat_Name into the name
     * field, so right after parsing it holds the last name until the spinner callback overwrites
     * it.
     */
    String selectedCategoryId = "";
    String selectedCategoryName = "";
    /**
     * Title field for colored mode. customizeQuestionTitle rebinds it to a field inside its own
     * dialog.
     */
    private  EditText coloredQuestionTitleEt;
    LinearLayout coloredBgLayout;
    LinearLayout userDetailsLayout;
    /**
     * One of the four labels from ChangeFontface, sent as Topic_TextStyle.
     */
    String textStyle = "Normal";
    /**
     * Sent as Topic_ContentType. It is set to "2" when an image is picked and to "3" when a color
     * is picked. On send, a non-empty title resets it to lastSelectedMode + 1, so color mode 2
     * gives "3".
     */
    String contentType = "";
    /**
     * Decimal string of mSelectedColor; for example, a parsed value of -1 gives "-1".
     */
    String selectedColorValue = "";
    private RelativeLayout rlTitleParent;
    /**
     * The picked image resolved to a File through ImageFilePath. It is null when no image is
     * attached.
     */
    public File uploadFile = null;
    boolean isAnonymous = false;
    /**
     * Written only by the moveTo* methods and onActivityResult. Reads of the title choose
     * edt_question_title for modes 0 and 1 and coloredQuestionTitleEt for mode 2.
     */
    private int lastSelectedMode = 0;// 0 - Only text 1 - Image 2 - Color
    private String lastEnteredTitle = "";
    /**
     * Checked before the gallery picker is launched. If any permission is missing, the permission
     * dialog is shown and the picker is not opened on that tap.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Hex strings shown in the color grid. The position from a grid click indexes this list, so
     * its order defines what each cell means.
     */
    private ArrayList<String> colorsList = new ArrayList<>();
    /**
     * Shared by changeColor and customizeQuestionTitle. Each call replaces the reference, and
     * setItemClickListener dismisses whichever dialog it holds at that moment.
     */
    private AlertDialog alertDialog;

    /**
     * Replaces the list with twelve entries. changeColor lays them out four per row, so the grid
     * has three rows.
     */
    private void addColorsForColorPicker() {

        colorsList = new ArrayList<String>();
        colorsList.add("#FFFFFF");
        colorsList.add("#D50000");
        colorsList.add("#F4511E");
        colorsList.add("#F6BF26");
        colorsList.add("#3F51B5");
        colorsList.add("#039BE5");
        colorsList.add("#33B679");
        colorsList.add("#0B8043");
        colorsList.add("#7986CB");
        colorsList.add("#8E24AA");
        colorsList.add("#E67C73");
        colorsList.add("#616161");

    }


    /**
     * Unboxes each element in order, for example [3, 5] becomes {3, 5}. A null element throws
     * NullPointerException during unboxing.
     */
    public static int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i);
        }
        return ret;
    }

    /**
     * When offline, this only shows a snack whose action calls this method again. When online, it
     * shows a loading dialog and issues a GET whose body must be a JSON array of objects with
     * Cat_ID and Cat_Name. Any exception is reported through setException.
     */
    private void getCategoryList() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                JSONObject object = new JSONObject();

                Gson gson = new Gson();

                ServerRequest.GET_REQUEST(ServerRequest.FORUM_CATEGORY, new ServerRequest.ApiResponse() {

                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();

                        // A new list is made for each response, replacing the one the spinner used
                        // before.
                        categoryList = new ArrayList<>();
                        categoryList.clear();
                        try {
                            JSONArray jsonCategoryArray = new JSONArray(response);

                            // The placeholder goes in first, so the size check below always
                            // passes. An empty array leaves the spinner with only the placeholder.
                            categoryList.add(0, new AskAQuestionCategoryListResponse(0, "Select Category"));
                            for (int j = 0; j < jsonCategoryArray.length(); j++) {
                                JSONObject jsonObject = jsonCategoryArray.getJSONObject(j);
                                // Cat_ID must parse as an int; for example
                                // {"Cat_ID":"7","Cat_Name":"Reading"} becomes entry (7, "Reading")
                                // at position 1. A non-numeric id throws, the catch reports it,
                                // and the spinner is not loaded.
                                categoryId = jsonObject.getString("Cat_ID");
                                selectedCategoryName = jsonObject.getString("Cat_Name");
                                AskAQuestionCategoryListResponse askAQuestionCategoryListResponse = new AskAQuestionCategoryListResponse(Integer.parseInt(categoryId), selectedCategoryName);
                                categoryList.add(askAQuestionCategoryListResponse);
                            }
                            if (categoryList.size() > 0) {
                                loadCategory(categoryList);
                            }
                            Log.d("CategoryResponse", response.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        volleyError.printStackTrace();
                        String snackHint = "";
                        // NoConnectionError is a subclass of Volley's NetworkError, so it must be
                        // tested here, before the NetworkError branch, to get the timeout message.
                        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                            snackHint = "Request Time Out.Please try again";
                        } else if (volleyError instanceof AuthFailureError) {
                            snackHint = "Please try again";
                        } else if (volleyError instanceof ServerError) {
                            snackHint = "Please try again";
                        } else if (volleyError instanceof NetworkError) {
                            snackHint = "Please check your internet connection";
                        }
                        // Error types not matched above, such as ParseError, leave the hint empty,
                        // and then no snack or retry is offered.
                        if (snackHint.length() > 0)
                            AppUtil.getAppUtilInstance().snackAction(activity, snackHint, new ClickAction() {
                                @Override
                                public void onClick() {
                                    getCategoryList();
                                }
                            });
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackAction(activity, "Please try again", new ClickAction() {
                    @Override
                    public void onClick() {
                        getCategoryList();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * The adapter holds this same list instance, so spinner positions match indices used in
     * onItemSelected.
     */
    private void loadCategory(List<AskAQuestionCategoryListResponse> categoryList) {
        CategoryTypeAdapter categoryTypeAdapter = new CategoryTypeAdapter(activity, R.layout.layout_sppiner_view, categoryList);
        spinner_ask_a_question_category.setAdapter(categoryTypeAdapter);

    }

    /**
     * Highlights the color icon and greys out the others. When it comes from text or image mode,
     * it moves the trimmed title into the colored field and hides the title and image panels. It
     * always opens the color picker, so tapping it again while in color mode only re-opens the
     * picker.
     */
    private void moveToColoredBgMode() {
        imgColor.setColorFilter(ContextCompat.getColor(activity, R.color.colorPurple));
        imgText.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgUpload.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgColor.setBackgroundColor(getResources().getColor(R.color.bdr_gray));
        imgUpload.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        imgText.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        if (lastSelectedMode == 0 || lastSelectedMode == 1) {
            lastEnteredTitle = edt_question_title.getText().toString().trim();

            rlTitleParent.setVisibility(View.GONE);
            rlImageLayout.setVisibility(View.GONE);
            coloredBgLayout.setVisibility(View.VISIBLE);
            coloredQuestionTitleEt.setText(lastEnteredTitle);

        }
        changeColor();
        lastSelectedMode = 2;

    }

    /**
     * From text or image mode, it asks for storage permission or opens the gallery chooser. The
     * result arrives in onActivityResult. From color mode, no picker opens: the screen goes back
     * to text mode with the title carried over.
     */
    private void moveToImageUploadMode() {
        imgUpload.setColorFilter(ContextCompat.getColor(activity, R.color.colorPurple));
        imgText.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgColor.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgUpload.setBackgroundColor(getResources().getColor(R.color.bdr_gray));
        imgText.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        imgColor.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        if (lastSelectedMode == 0 || lastSelectedMode == 1) {
            if (!AppUtil.getAppUtilInstance().checkPermission(activity, storagePermissions)) {
                AppUtil.getAppUtilInstance().permissionDialog(activity, storagePermissions, AppUtil.permissionStorageDetails);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(
                        Intent.createChooser(intent, "Select from gallery"),
                        FRAGMENT_GALLERY_IMAGE_RESULTS);
            }


        } else {

            coloredBgLayout.setVisibility(View.GONE);
            // The colored title is read before moveToOnlyTextMode, because that call clears
            // coloredQuestionTitleEt.
            lastEnteredTitle = coloredQuestionTitleEt.getText().toString().trim();
            moveToOnlyTextMode(true);
            edt_question_title.setText(lastEnteredTitle);
        }
        // Image mode is stored in onActivityResult once an image has been picked.
    }

    /**
     * When shouldChangeColor is true, it opens the font style dialog. The close buttons pass false
     * so that no dialog appears. It always ends in mode 0 with the title panel visible.
     */
    private void moveToOnlyTextMode(boolean shouldChangeColor) {
        imgText.setColorFilter(ContextCompat.getColor(activity, R.color.colorPurple));
        imgColor.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgUpload.setColorFilter(ContextCompat.getColor(activity, R.color.colorImageGrey));
        imgText.setBackgroundColor(getResources().getColor(R.color.bdr_gray));
        imgUpload.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        imgColor.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        if (shouldChangeColor)
            ChangeFontface();
        // Coming from color mode, the title moves back into the text field and the colored field
        // is emptied.
        if (lastSelectedMode == 2) {
            coloredBgLayout.setVisibility(View.GONE);
            lastEnteredTitle = coloredQuestionTitleEt.getText().toString().trim();
            coloredQuestionTitleEt.setText("");
            edt_question_title.setText(lastEnteredTitle);

        }
        // Leaving image mode resets the label and the panel and drops the picked image, so it is
        // not passed to the request.
        if (lastSelectedMode == 1) {
            tvImageName.setText("");
            rlImageLayout.setVisibility(View.GONE);
            uploadFile = null;
            requestFile = null;
            body = null;
        }
        rlTitleParent.setVisibility(View.VISIBLE);
        lastSelectedMode = 0;
    }

    /**
     * Wraps each field as a text/plain part and enqueues the Retrofit upload with body as the
     * image part. On a successful HTTP status with a true flag, it shows a success snack and
     * navigates after 2000 ms. Otherwise it shows the server message or a generic one.
     */
    final void sendQuestionForum(String catId, String categoryName, String questionTitle, String details,
                                 String full_name, String userMobile, String emailID, String fromType,
                                 String devIp, String tag) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                if (!questionTitle.equalsIgnoreCase("")) {
                    // For example, lastSelectedMode 1 gives "2". An empty title keeps whatever
                    // contentType already holds.
                    contentType = String.valueOf(lastSelectedMode + 1);

                }

                RequestBody categoryBody = RequestBody.create(MediaType.parse("text/plain"), catId);
                RequestBody topic_TitalBody = RequestBody.create(MediaType.parse("text/plain"), questionTitle);
                RequestBody topic_DescriptionBody = RequestBody.create(MediaType.parse("text/plain"), details);
                RequestBody user_EmailBody = RequestBody.create(MediaType.parse("text/plain"), emailID);
                RequestBody user_IPBody = RequestBody.create(MediaType.parse("text/plain"), devIp);
                RequestBody topic_FromBody = RequestBody.create(MediaType.parse("text/plain"), "MobileApp");
                RequestBody userfullnameBody = RequestBody.create(MediaType.parse("text/plain"), full_name);
                RequestBody topic_TypeBody = RequestBody.create(MediaType.parse("text/plain"), fromType);
                RequestBody topic_CatnameBody = RequestBody.create(MediaType.parse("text/plain"), categoryName);
                RequestBody user_mobileBody = RequestBody.create(MediaType.parse("text/plain"), userMobile);
                RequestBody Topic_TAGBody = RequestBody.create(MediaType.parse("text/plain"), tag);
                RequestBody Topic_IsAnonymousBody = RequestBody.create(MediaType.parse("text/plain"), "false");
                RequestBody Topic_BGColorBody = RequestBody.create(MediaType.parse("text/plain"), selectedHexBGColor);
                RequestBody Topic_TextColorBody = RequestBody.create(MediaType.parse("text/plain"), "#000000");
                RequestBody Topic_TextStyleBody = RequestBody.create(MediaType.parse("text/plain"), textStyle);
                RequestBody topic_ContentTypeBody = RequestBody.create(MediaType.parse("text/plain"), contentType);
                RequestBody Topic_FCMTokenBody = RequestBody.create(MediaType.parse("text/plain"), AppPreferences.getFCMToken());

                // Token type and token joined by one space; for example, type X and token Y give
                // "X Y".
                String authorization = AppPreferences.getTokenType() + " " + AppPreferences.getToken();


                final Map<String, File> multipartTypedOutput = new HashMap<>();
                multipartTypedOutput.put("", uploadFile);

                Map<String, String> map = new HashMap<>();
                map.put("Topic_CatId", catId);
                map.put("Topic_Tital", questionTitle);
                map.put("User_Email", emailID);
                map.put("User_IP", devIp);
                map.put("Topic_From", "MobileApp");
                map.put("Topic_Type", fromType);
                map.put("userfullname", full_name);
                map.put("Topic_Catname", categoryName);
                map.put("User_mobile", userMobile);
                map.put("Topic_Description", details);
                map.put("Topic_TAG", tag);
                map.put("Topic_IsAnonymous", "false");
                map.put("Topic_ContentType", contentType);
                map.put("Topic_TextStyle", textStyle);
                map.put("Topic_BGColor", selectedHexBGColor);
                map.put("FCM_Token", AppPreferences.getFCMToken());
                map.put("Topic_TextColor", "#000000");


                RestClient.getForum().sendASkQuestionDetail(authorization, categoryBody, topic_TitalBody,
                        user_EmailBody, user_IPBody, topic_FromBody, topic_TypeBody, userfullnameBody,
                        topic_CatnameBody, user_mobileBody, topic_DescriptionBody, Topic_TAGBody,
                        Topic_IsAnonymousBody, topic_ContentTypeBody, Topic_TextStyleBody,
                        Topic_BGColorBody, Topic_TextColorBody, Topic_FCMTokenBody, body).enqueue(new Callback<CommonJsonObjectResponse>() {
                    @Override
                    public void onResponse(Call<CommonJsonObjectResponse> call, Response<CommonJsonObjectResponse> response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            if (response.isSuccessful() && response.body().isFlag()) {
                                AppUtil.getAppUtilInstance().snackMsg(activity, "Your question has been submitted successfully");
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        // The destination passed to goToThe depends only on
                                        // whether a chosen category is stored in preferences.
                                        if (AppPreferences.getChoosedCategory().isEmpty())
                                            AppUtil.getAppUtilInstance().goToThe(activity, 36, 37, null);
                                        else
                                            AppUtil.getAppUtilInstance().goToThe(activity, 36, 38, null);
                                    }
                                }, 2000);


                            } else {
                                AppUtil.getAppUtilInstance().snackMsg(activity, response.body() != null ? response.body().getMessage() : "Oops.Something went wrong..");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);

                        }

                    }

                    @Override
                    public void onFailure(Call<CommonJsonObjectResponse> call, Throwable t) {
                        t.printStackTrace();
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        String snackHint = "";
                        // Both exceptions are subclasses of IOException, so they must be tested
                        // before the IOException branch to get the timeout message.
                        if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                            snackHint = "Request Time Out.Please try again";
                        } else if (t instanceof AuthFailureError) {
                            snackHint = "Please try again";
                        } else if (t instanceof ServerError) {
                            snackHint = "Please try again";
                        } else if (t instanceof IOException) {
                            snackHint = "Please check your internet connection";
                        } else if (t instanceof ParseError) {
                            // a parse error leaves the hint empty
                        } else {
                            snackHint = "Oops.Something went wrong..";
                        }
                        // The snack is shown even when the hint is empty. Its retry calls this
                        // method with the same arguments, but it reads fields such as body,
                        // contentType and textStyle again at that time.
                        AppUtil.getAppUtilInstance().snackAction(activity, snackHint, new ClickAction() {
                            @Override
                            public void onClick() {
                                sendQuestionForum(catId, categoryName, questionTitle, details,
                                        full_name, userMobile, emailID, fromType,
                                        devIp, tag);
                            }
                        });

                    }
                });
            } else {
                // When offline, the retry action here reloads the category list, so the question
                // is only sent again when submit is tapped again.
                AppUtil.getAppUtilInstance().snackAction(activity, "Please try again", new ClickAction() {
                    @Override
                    public void onClick() {
                        getCategoryList();
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    /**
     * Checks run in order, and only the first failure is shown: category, title, name, empty
     * email, then email format. Mobile and description may be empty. fromType is always "2" and
     * tag is always empty. For a signed-in user the details layout is hidden, but initViews
     * pre-fills those fields from the stored profile, so the name and email checks use those
     * values.
     */
    private void validateAskQuestion() {
        String fromType = String.valueOf(2);
        View focusView = null;
        String questionTitle = "";
        if (lastSelectedMode == 0 || lastSelectedMode == 1) {
            questionTitle = edt_question_title.getText().toString().trim();
        } else {
            questionTitle = coloredQuestionTitleEt.getText().toString().trim();
        }
        String details = edt_question_description.getText().toString().trim();

        String fullName = edt_profile_user_name.getText().toString().trim();
        String mobileNumber = edt_profile_mobile.getText().toString().trim();
        String email = edt_profile_email.getText().toString().trim();
        String devIp = AppUtil.getAppUtilInstance().getMobileIP().trim();
        String tag = "";


        // The placeholder is rejected by its name, compared without regard to case, not by its id.
        if (TextUtils.isEmpty(selectedCategoryName) || selectedCategoryName.equalsIgnoreCase("Select Category")) {
            focusView = spinner_ask_a_question_category;
            AppUtil.getAppUtilInstance().errorMsg(focusView, "Please select category");
        } else if (TextUtils.isEmpty(questionTitle)) {
            focusView = edt_question_title;
            if (lastSelectedMode == 0 || lastSelectedMode == 1) {
                AppUtil.getAppUtilInstance().errorMsg(edt_question_title, "Please enter question title");
            } else {
                AppUtil.getAppUtilInstance().errorMsg(coloredQuestionTitleEt, "Please enter question title");
            }
        } else if (TextUtils.isEmpty(fullName)) {
            focusView = edt_profile_user_name;
            AppUtil.getAppUtilInstance().errorMsg(focusView, "Please enter name");
        } else if (TextUtils.isEmpty(email)) {
            focusView = edt_profile_email;
            AppUtil.getAppUtilInstance().errorMsg(focusView, "Please enter Email ID");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            focusView = edt_profile_email;
            AppUtil.getAppUtilInstance().errorMsg(focusView, "Please enter valid Email ID");
        } else {
            sendQuestionForum(selectedCategoryId, selectedCategoryName, questionTitle, details, fullName, mobileNumber,
                    email, fromType, devIp, tag);
        }


    }

    /**
     * Shows four choices, and the index selects both a Typeface constant and the textStyle label.
     * The choice applies to edt_question_title when that view's own visibility flag is VISIBLE.
     * Otherwise it applies to the colored field when coloredBgLayout is visible. If neither holds,
     * nothing changes.
     */
    public void ChangeFontface() {
        final String Bold = "Bold";
        final String Italic = "Italic";
        final String Normal = "Normal";
        final String BoldAndItalic = "Bold & Italic";
        String[] style = {Bold, Italic, Normal, BoldAndItalic};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Choose Font Style");
        builder.setItems(style, new DialogInterface.OnClickListener() {
            // The 'which' argument contains the index position
            // of the selected item
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (edt_question_title.getVisibility() == View.VISIBLE) {
                            edt_question_title.setTypeface(null, Typeface.BOLD);
                            textStyle = Bold;
                        } else if (coloredBgLayout.getVisibility() == View.VISIBLE) {
                            coloredQuestionTitleEt.setTypeface(null, Typeface.BOLD);
                            textStyle = Bold;
                        }
                        break;
                    case 1:
                        if (edt_question_title.getVisibility() == View.VISIBLE) {
                            edt_question_title.setTypeface(null, Typeface.ITALIC);
                            textStyle = Italic;
                        } else if (coloredBgLayout.getVisibility() == View.VISIBLE) {
                            coloredQuestionTitleEt.setTypeface(null, Typeface.ITALIC);
                            textStyle = Italic;
                        }
                        break;
                    case 2:
                        if (edt_question_title.getVisibility() == View.VISIBLE) {
                            edt_question_title.setTypeface(null, Typeface.NORMAL);
                            textStyle = Normal;
                        } else if (coloredBgLayout.getVisibility() == View.VISIBLE) {
                            coloredQuestionTitleEt.setTypeface(null, Typeface.NORMAL);
                            textStyle = Normal;
                        }
                        break;
                    case 3:
                        if (edt_question_title.getVisibility() == View.VISIBLE) {
                            edt_question_title.setTypeface(null, Typeface.BOLD_ITALIC);
                            textStyle = BoldAndItalic;
                        } else if (coloredBgLayout.getVisibility() == View.VISIBLE) {
                            coloredQuestionTitleEt.setTypeface(null, Typeface.BOLD_ITALIC);
                            textStyle = BoldAndItalic;
                        }
                        break;
                }

            }
        });
        builder.create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_new_question;
    }

    /**
     * No window changes are made for this screen.
     */
    @Override
    protected void configureWindow() {

    }

    /**
     * Binds views and registers this fragment as listener, and fitting the selection menu to the
     * text title field. It then fills the user fields or shows the guest notice, starts the
     * category load, and sets up the color list. An exception skips the rest of the setup and is
     * reported through setException.
     */
    @Override
    protected void initViews(final View view) {
        try {

            spinner_ask_a_question_category = (Spinner) view.findViewById(R.id.spinner_ask_a_question_category);
            spinner_ask_a_question_category.setOnItemSelectedListener(this);
            edt_question_title = (EditText) view.findViewById(R.id.edt_question_title);
            edt_question_description = (EditText) view.findViewById(R.id.edt_question_description);
            edt_profile_user_name = (EditText) view.findViewById(R.id.edt_profile_user_name);
            edt_profile_mobile = (EditText) view.findViewById(R.id.edt_profile_mobile);
            edt_profile_email = (EditText) view.findViewById(R.id.edt_profile_email);
            txt_ask_a_question_submit = (TextView) view.findViewById(R.id.txt_ask_a_question_submit);
            imgCategorydropdown = (ImageView) view.findViewById(R.id.imgCategory);
            rlTitleParent = (RelativeLayout) view.findViewById(R.id.rlTitleParent);
            imgCategorydropdown.setOnClickListener(this);
            rlImageLayout = (RelativeLayout) view.findViewById(R.id.rlImageLayout);
            imgImageClose = (ImageView) view.findViewById(R.id.imgImageClose);
            imgImageClose.setOnClickListener(this);
            tvImageName = (TextView) view.findViewById(R.id.txtImageName);
            imgColorBgClose = (ImageView) view.findViewById(R.id.imgColorBgClose);
            userDetailsLayout = view.findViewById(R.id.user_details_linear);
            imgColorBgClose.setOnClickListener(this);
            imageFile = view.findViewById(R.id.imgImageFile);
            coloredQuestionTitleEt = view.findViewById(R.id.coloredQuestionTitleEt);
            // Text selected in the plain title field gets the bold/italic menu from StyleCallBack.
            edt_question_title.setCustomSelectionActionModeCallback(new StyleCallBack(edt_question_title));
            imgColor = view.findViewById(R.id.img_color);
            imgColor.setOnClickListener(this);
            coloredBgLayout = view.findViewById(R.id.coloredBgLayout);
            imgText = view.findViewById(R.id.img_text);
            imgText.setOnClickListener(this);
            imgUpload = view.findViewById(R.id.img_image_upload);
            imgUpload.setOnClickListener(this);
            img_back = (ImageView) view.findViewById(R.id.img_back);
            img_back.setOnClickListener(this);
            txt_ask_a_question_submit = (TextView) view.findViewById(R.id.txt_ask_a_question_submit);
            txt_ask_a_question_submit.setOnClickListener(this);
            if (AppPreferences.isGuest()) {
                CommonUses.showToast(activity,"Please Login !!!");


            } else {
                UserData userData = AppPreferences.getUser();
                edt_profile_email.setText(userData.getEmailAddress());
                edt_profile_mobile.setText(userData.getPhoneNumber());
                edt_profile_user_name.setText(userData.getName());
                // Marks text mode as the starting mode for signed-in users; guests get no icon
                // highlight here.
                imgText.setBackgroundColor(getResources().getColor(R.color.bdr_gray));

            }
            getCategoryList();

            // Guests get the stored user, user name and URL cleared and the name set to "Guest".
            // The details layout is then shown so they can type their name and email.
            if (AppPreferences.isGuest()) {
                AppPreferences.setUser(null);
                AppPreferences.setUserName("");
                AppPreferences.setURL("");
                AppPreferences.setName("Guest");
                userDetailsLayout.setVisibility(View.VISIBLE);

            } else {
                userDetailsLayout.setVisibility(View.GONE);
            }

            // The color list must be filled before changeColor builds its grid adapter.
            addColorsForColorPicker();

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; ids not listed are ignored.
        switch (v.getId()) {


            case R.id.img_text:
                moveToOnlyTextMode(true);

                break;
            case R.id.img_back:
                AppUtil.getAppUtilInstance().getBackToThe(activity);

                break;
            case R.id.imgColorBgClose:
            // Both close buttons clear the image label and go back to text mode without opening
            // the font dialog.
            case R.id.imgImageClose:
                tvImageName.setText("");
                rlImageLayout.setVisibility(View.GONE);
                moveToOnlyTextMode(false);
                break;
            case R.id.txt_ask_a_question_submit:
                validateAskQuestion();
                break;
            case R.id.img_color:
                moveToColoredBgMode();
                break;
            case R.id.img_image_upload:
                moveToImageUploadMode();
                break;
            case R.id.imgCategory:
                // The dropdown icon opens the spinner as if the spinner itself were tapped.
                spinner_ask_a_question_category.performClick();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Screen tracking failures are caught so they never stop the fragment from being created.
        super.onCreate(savedInstanceState);
        try {
            IELTSTutorial.getInstance().trackScreenView("Ask new  question Screen");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    /**
     * Switches the host back to its main bottom tab. The host must be a DashboardActivity, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((DashboardActivity) activity).openMainBottomTab();
    }

    /**
     * Spinner adapter over the shared category list. In the dropdown it styles row 0, the
     * placeholder, as a centered header.
     */
    public class CategoryTypeAdapter extends ArrayAdapter<AskAQuestionCategoryListResponse> {
        private Activity activity;
        private List<AskAQuestionCategoryListResponse> supportTypeList;
        private LayoutInflater inflater;

        public CategoryTypeAdapter(Activity activity,
                                   int textViewResourceId,
                                   List<AskAQuestionCategoryListResponse> _supportTypeList) {
            super(activity, textViewResourceId, _supportTypeList);
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.activity = activity;
            supportTypeList = _supportTypeList;

        }

        /**
         * Inflates a fresh row on every call instead of reusing convertView. Because of this, the
         * header styling given to row 0 never carries over onto other rows.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View row = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
            TextView textView_name = (TextView) row.findViewById(R.id.txtSpinnerItemName);
            textView_name.setText(supportTypeList.get(position).getCatName());
            if (position == 0) {
                textView_name.setGravity(Gravity.CENTER);
                textView_name.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
                textView_name.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            }

            return row;
        }

        // This funtion called for each row ( Called data.size() times )
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_sppiner_view, parent, false);
                TextView textView_name = (TextView) convertView.findViewById(R.id.txtSpinnerItemName);
                textView_name.setText(supportTypeList.get(position).getCatName());

                textView_name.setTextSize(14);
                textView_name.setPadding(30, 0, 0, 0);
            }
            return convertView;

        }
    }

    /**
     * Switches the host to its forum tab while the screen is shown. onPause and onStop switch it
     * back to the main tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            IELTSTutorial.getInstance().trackScreenView("Ask Question Form Screen");
            ((DashboardActivity) activity).openForumBottomTab();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DashboardActivity) activity).openMainBottomTab();
    }

    /**
     * Position indexes categoryList directly. The placeholder at 0 gives id "0" and the name
     * "Select Category", which validation rejects.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_ask_a_question_category:
                selectedCategoryId = String.valueOf(categoryList.get(position).getCatID());
                selectedCategoryName = categoryList.get(position).getCatName();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Opens a dialog that cannot be cancelled, holding a four-column color grid. It closes only
     * through its close text or a color pick in setItemClickListener. The window is set to 95% of
     * the display width, for example 1026 px on a 1080 px display, and the height wraps its
     * content.
     */
    public void changeColor() {
        try {
            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_colorpicker, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_colors);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(false);
            ChooseColorGridAdapter chooseColorGridAdapter = new ChooseColorGridAdapter(activity, colorsList, selectedHexBGColor);
            recyclerView.setAdapter(chooseColorGridAdapter);
            // Grid clicks come back to setItemClickListener through the RecyclerItemClickListener
            // interface.
            chooseColorGridAdapter.SetItemClick(this);

            TextView cancelTxt = view.findViewById(R.id.txt_color_close);
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setView(view);
            alertDialog.show();
            Window window = alertDialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            window.setLayout((int) (width * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("changePassword", "TAG", e);
        }
    }

    /**
     * Shows a dialog whose title field replaces coloredQuestionTitleEt, so later reads of the
     * colored title come from it. Both of its icons open the color picker. changeColor then
     * replaces the shared alertDialog reference, so a color pick dismisses the picker and this
     * dialog stays open.
     */
    public void customizeQuestionTitle() {
        try {

            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.customize_question_title_layout, null);
            coloredQuestionTitleEt = view.findViewById(R.id.edt_customize_question_Title);
            coloredQuestionTitleEt.requestFocus();
            ImageView imgColor = view.findViewById(R.id.img_color);
            imgColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeColor();
                }
            });
            ImageView imgText = view.findViewById(R.id.img_text);
            imgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeColor();
                }
            });
            alertDialog.setView(view);
            alertDialog.show();
            Window window = alertDialog.getWindow();

            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }


    /**
     * Handles only the gallery request code. The picked URI is shown as a preview, resolved to a
     * file path, and wrapped as a multipart part with an empty field name and the file's own name.
     * Any exception, such as from a null result intent, is caught and reported, and fields set
     * before it keep their new values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FRAGMENT_GALLERY_IMAGE_RESULTS) {
            try {
                Uri selectedImageUri = data.getData();
                imageFile.setImageURI(selectedImageUri);
                String path = ImageFilePath.getPath(activity, selectedImageUri);

                uploadFile = new File(path);

                requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
                body = MultipartBody.Part.createFormData("", uploadFile.getName(), requestFile);
                // With the color panel hidden, the image panel is shown and the mode becomes image
                // (1, contentType "2"). Otherwise only the colored title and its typeface are
                // copied into the text title, and the mode stays as it was.
                if (coloredBgLayout.getVisibility() == View.GONE) {
                    rlImageLayout.setVisibility(View.VISIBLE);
                    tvImageName.setText(uploadFile.getName());
                    contentType = "2";
                    lastSelectedMode = 1;
                } else {
                    if (coloredQuestionTitleEt.getText().length() > 0) {
                        rlTitleParent.setVisibility(View.VISIBLE);
                        edt_question_title.setText(coloredQuestionTitleEt.getText().toString());
                        edt_question_title.setTypeface(coloredQuestionTitleEt.getTypeface());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }
        }


    }

    /**
     * Same navigation as the back icon.
     */
    @Override
    public void onBackPressed() {
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    /**
     * Dismisses the dialog first, then applies the color picked at that grid position. For
     * example, "#FFFFFF" parses to -1, so selectedColorValue becomes "-1". Only the colored title
     * field's background changes. Exceptions are only printed, and a null alertDialog throws
     * before any color is set.
     */
    @Override
    public void setItemClickListener(View view, int position) {
        try {
            alertDialog.dismiss();
            mSelectedColor = Color.parseColor(colorsList.get(position));
            selectedColorValue = String.valueOf(mSelectedColor);
            contentType="3";
            selectedHexBGColor = colorsList.get(position);
            coloredQuestionTitleEt.setBackgroundColor(mSelectedColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selection menu for the given title field. It replaces the default text actions with the
     * bold, italic and bold-italic items from its menu resource, and it removes select-all.
     */
    public class StyleCallBack implements ActionMode.Callback {

        EditText editText;

        public StyleCallBack(EditText editText) {
            this.editText = editText;

        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.custom_edittexttooltip, menu);
            menu.removeItem(android.R.id.selectAll);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        /**
         * Handles the three style items and returns true once the text is replaced. Any other
         * item, or any exception, returns false.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                // The halves come from toString(), and string concatenation drops spans, so the
                // new text carries only the one span set here. For example, making "Hello" italic
                // after bold leaves it italic only. If the selection runs backward, so start is
                // greater than end, substring throws and the item returns false.
                String content = editText.getText().toString();
                int min = 0;
                int max = 0;
                min = editText.getSelectionStart();
                max = editText.getSelectionEnd();

                switch (item.getItemId()) {
                    case R.id.bold:
                        // The text is rebuilt from the parts before, inside and after the
                        // selection. Any exception is caught below, and the item then returns
                        // false.
                        String firstHalf = content.substring(0, min);
                        CharSequence selectedText = editText.getText().subSequence(min, max);
                        String secondHalf = content.substring(max, content.length());
                        String boldoratalic = firstHalf + selectedText + secondHalf;
                        SpannableStringBuilder boldStringBuilder = new SpannableStringBuilder(boldoratalic);

                        boldStringBuilder.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                min,
                                max, // end (exclusive)
                                1);
                        editText.setText(boldStringBuilder);
                        return true;
                    case R.id.italic:
                        String firstparts = content.substring(0, min);
                        CharSequence types = editText.getText().subSequence(min, max);
                        String secondparts = content.substring(max, content.length());
                        String str = firstparts + types + secondparts;
                        SpannableStringBuilder styledStringBuilder = new SpannableStringBuilder(str);

                        styledStringBuilder.setSpan(
                                new StyleSpan(Typeface.ITALIC),
                                min,
                                max, // end (exclusive)
                                1);
                        editText.setText(styledStringBuilder);
                        return true;
                    case R.id.boldandItalic:
                        String firstpart = content.substring(0, min);
                        CharSequence type = editText.getText().subSequence(min, max);
                        String secondpart = content.substring(max, content.length());
                        String strs = firstpart + type + secondpart;
                        SpannableStringBuilder boldanditalicstyledStringBuilder = new SpannableStringBuilder(strs);

                        boldanditalicstyledStringBuilder.setSpan(
                                new StyleSpan(Typeface.BOLD_ITALIC),
                                min,
                                max, // end (exclusive)
                                1);
                        editText.setText(boldanditalicstyledStringBuilder);
                        return true;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    /**
     * Shows a dialog that can be cancelled, built from the web view layout, with an empty title
     * and a close icon. It is sized to 97% of the display width and 90% of its height, for example
     * 1047 by 1728 px on a 1080 by 1920 display.
     */
    public void termsConditions(String url) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(true);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_web_view, null);

            TextView tvTitle = view.findViewById(R.id.txt_title);
            tvTitle.setText("");
            ImageView cancelTxt = view.findViewById(R.id.img_qst_cancel);
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setView(view);
            alertDialog.show();
            Window window = alertDialog.getWindow();

            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            window.setLayout((int) (width * 0.97), (int) (height * 0.9));
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);

        }
    }


}
