/*
 * Collects a feedback form (title, email, a type from a spinner, a mood picked by tapping one of
 * five images, and detail text), checks it, and posts it to the server as JSON. initViews binds
 * the views, fills in and locks the email for signed-in users, and fills the spinner. onClick
 * sends submit, back and mood taps to their handlers. A mood tap writes userMood, which
 * fbValidation later reads, so a mood must be tapped before submit can pass. fbValidation stops at
 * the first field that fails; if all pass it shows a loading dialog, and the request callbacks
 * close it and then show a message, go back or offer a retry.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.Response.FeedBackResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the single onClick method below handles every view that
 * initViews registers with this listener.
 */
public class UserFeedBackFragment extends BaseFragment implements View.OnClickListener
{
    private EditText edtFeedbackTitle, edtMassageDetail, edtFbEmail;
    private Spinner spinnerFbType;
    /**
     * Backs the spinner adapter; index 0 holds the "Type" placeholder, which fbValidation rejects
     * by position.
     */
    private ArrayList<String> fbTypeList = new ArrayList<>();
    private ImageView imgExUnSatisfy, imgUnSatisfy, imgNeutral, imgSatisfy, imgExSatisfy, imgBack;
    /**
     * A mood tap in onClick sets its own flag and clears the other four, so after any tap exactly
     * one is true. The flags only stop a repeat tap on the same image from running its branch
     * again.
     */
    private boolean isExUnSatisfySelected = false, isUnSatisfySelected = false, isNeutralSelected = false, isSatisfySelected = false, isExSatisfySelected = false;
    /**
     * Belongs to each form, like the five selection flags above, so a new form starts with no mood
     * chosen. The mood check in fbValidation reads only this field, not the flags.
     */
    private String userMood = "";
    private TextView txtSubmitFeedback, txtSatifation;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records one screen view with the app-wide tracker each time the fragment is created.
        IELTSTutorial.getInstance().trackScreenView("FeedBack Screen");
    }

    /*
   to inflate the spinner adapter
    */
    public class TypeAdapter extends ArrayAdapter<String>
    {
        private LayoutInflater inflater;
        private Activity activity;
        private ArrayList<String> testList;
        /**
         * Keeps the activity and the list so the views built later can read colors and item text
         * without going back to the base adapter.
         */
        public TypeAdapter(Activity context, int textViewResourceId, ArrayList<String> testList)
        {
            super(context, textViewResourceId, testList);
            // Cache the List inflate
            this.activity = context;
            this.testList = testList;
            // The inflater comes from the activity's system service, so inflated rows use the
            // activity's theme.
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /*
        To set the selected spinner item layout
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Builds the closed-spinner view only when no view is passed in: it inflates the title
            // layout, sets 15sp text, and sets padding of 25px left, 10px top and bottom and 0
            // right.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);

                TextView txtSymbol = (TextView) convertView.findViewById(R.id.txtSpinnerItemName);

                txtSymbol.setTextSize(15);
                txtSymbol.setPadding(25,10,0,10);
                txtSymbol.setText(testList.get(position));
            }
            return convertView;
        }

        /*
        To set the spinner items layout
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // Inflates a fresh row on every call instead of reusing convertView, so the special
            // styling given to row 0 cannot carry over into a reused row for another position.
            convertView = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
            TextView txtItemName = (TextView) convertView.findViewById(R.id.txtSpinnerItemName);
            txtItemName.setText(testList.get(position));
            // Row 0 is the "Type" placeholder; centering it and drawing it white on the accent
            // color makes it look like a header rather than a choice.
            if (position==0)
            {
                txtItemName.setGravity(Gravity.CENTER);
                txtItemName.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
                txtItemName.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            return convertView;
        }
    }

    /*
    to set the feedback type in type spinner
     */
    private void FbTypeFeedBack()
    {
        // Clearing first means that if initViews runs again for a recreated view, the list is
        // rebuilt rather than growing to eight or more entries.
        fbTypeList.clear();
        // Must stay at index 0, because fbValidation treats selected position 0 as "nothing
        // chosen".
        fbTypeList.add("Type");
        fbTypeList.add("Suggestion");
        fbTypeList.add("Complain");
        fbTypeList.add("Other");
        TypeAdapter dataAdapter = new TypeAdapter(activity, R.layout.layout_spinner_title_view,fbTypeList);
        spinnerFbType.setAdapter(dataAdapter);
    }

    /*
    to validate the feedback fields with valid data
     */
    private void fbValidation()
    {
        // Everything sits in one try so that a JSONException from put, or any other failure, is
        // only printed and the screen stays open.
        try
        {
            /* Check for internet connection*/
            if (AppUtil.getAppUtilInstance().isInternetAvailable())
            {
                // Logged before any field is checked, so attempts that fail validation are counted
                // as well.
                IELTSTutorial.getInstance().trackEvent("CLICK", "USER_FEEDBACK_SUBMIT", "USER_FEEDBACK_SUBMIT");


                final String fbTitle = edtFeedbackTitle.getText().toString();
                final String fbDetail = edtMassageDetail.getText().toString();
                final String fbType = spinnerFbType.getSelectedItem().toString();
                final String fbEmail = edtFbEmail.getText().toString();
                // Each else-if runs only when every check above it passed, so only the first
                // problem is shown. For example, an empty title together with a bad email shows
                // just the title error.
                if (TextUtils.isEmpty(fbTitle))
                {
                    AppUtil.getAppUtilInstance().errorMsg(edtFeedbackTitle, "Please enter feedback title");
                }
                else if(fbEmail.length() == 0)
                {
                    AppUtil.getAppUtilInstance().errorMsg(edtFbEmail, "Enter Email Address");
                }
                else if(!Patterns.EMAIL_ADDRESS.matcher(fbEmail).matches())
                {
                    AppUtil.getAppUtilInstance().errorMsg(edtFbEmail, "Enter Valid Email Address");
                }
                else if(spinnerFbType.getSelectedItemPosition()==0)
                {
                    AppUtil.getAppUtilInstance().errorMsg(spinnerFbType, "Please select feedback type");
                }
                else if(TextUtils.isEmpty(userMood))
                {
                    AppUtil.getAppUtilInstance().errorMsg(txtSatifation, "please choose your satisfaction emoji from below");
                }
                else if (TextUtils.isEmpty(fbDetail))
                {
                    AppUtil.getAppUtilInstance().errorMsg(edtMassageDetail, "Please enter feedback detail");
                }
                else
                {
                    // Shown before the request starts; both onSuccessResponse and onErrorResponse
                    // dismiss it first.
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                    // The key names are the fields of the request body; userMood holds one of the
                    // five strings set in onClick.
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put("Title", fbTitle);
                    mJsonObject.put("FeedbackType", fbType);
                    mJsonObject.put("Detail", fbDetail);
                    mJsonObject.put("Email", fbEmail);
                    mJsonObject.put("SatisfiedFeedback", userMood);

                    // The callbacks run only after the server answers, so this method returns
                    // while the dialog is still showing.
                    ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.SEND_FEEDBACK, mJsonObject, new ServerRequest.ApiResponse()
                        {
                            @Override
                            public void onSuccessResponse(String result)
                            {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                // The raw text is parsed into a tree and then mapped onto
                                // FeedBackResponse, whose flag decides success.
                                JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                                FeedBackResponse feedBackResponse = new Gson().fromJson(jsonObject, FeedBackResponse.class);
                                // On success the user sees a snackbar and is sent back using the
                                // same helper as the back button.
                                if(feedBackResponse.isFlag())
                                {
                                    AppUtil.getAppUtilInstance().snackMsg(activity, "Your feedback has been sent successfully....");
                                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                                }
                                else
                                {
                                    if(feedBackResponse != null)
                                    {
                                        // With flag false, a snackbar appears only when the server
                                        // sent a non-empty message; otherwise the failure is
                                        // silent.
                                        if (!feedBackResponse.isFlag() && !TextUtils.isEmpty(feedBackResponse.getMessage()))
                                        {
                                            String msg = feedBackResponse.getMessage().toString();
                                            AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError)
                            {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                volleyError.printStackTrace();
                                // The message stays empty for ParseError and for any error type
                                // not listed, and the check below then shows nothing.
                                String message = "";
                                // Time-outs and missing connections share one message; auth and
                                // server errors share a generic retry text.
                                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError)
                                {
                                    message = "Request Time Out.Please try again";
                                }
                                else if (volleyError instanceof AuthFailureError || volleyError instanceof ServerError)
                                {
                                    message = "Please try again";
                                }
                                else if (volleyError instanceof NetworkError)
                                {
                                    message = "Please check your internet connection";
                                }
                                else if (volleyError instanceof ParseError)
                                {
                                }
                                // The snackbar action calls fbValidation again, which reads the
                                // current field values and repeats every check before resending.
                                if (message.length() > 0)
                                    AppUtil.getAppUtilInstance().snackAction(activity, message, new ClickAction() {
                                        @Override
                                        public void onClick() {
                                            fbValidation();
                                        }
                                    });
                            }
                        });
                }
            }
            else
            {
                // Nothing is validated or sent while offline; the user only sees this notice.
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the host activity is DashboardActivity; the casts would throw if the fragment were
     * placed in any other activity.
     */
    @Override
    protected void configureWindow()
    {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    protected int getLayoutId()
    {
        // The view ids looked up in initViews must exist in this layout.
        return R.layout.user_feedback_fragment;
    }

    @Override
    protected void initViews(View v)
    {
        // A failed lookup or cast here is only printed, which leaves the fields that come after it
        // unset.
        try
        {
            /* resize the layout when the soft keyboard is shown */
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            edtFeedbackTitle = (EditText) v.findViewById(R.id.edt_fb_title);
            edtMassageDetail = (EditText) v.findViewById(R.id.edt_feedback);
            edtFbEmail = (EditText) v.findViewById(R.id.edt_fb_email);
            spinnerFbType = (Spinner) v.findViewById(R.id.spinner_fb_type);
            txtSatifation = (TextView) v.findViewById(R.id.txtsatisfaction);

            // Each of the five mood images and the back image is registered with this fragment, so
            // their taps arrive in onClick.
            imgExSatisfy = (ImageView)v.findViewById(R.id.img_very_happy);
            imgExSatisfy.setOnClickListener(this);
            imgExUnSatisfy = (ImageView)v.findViewById(R.id.img_not_satisfied);
            imgExUnSatisfy.setOnClickListener(this);
            imgBack = (ImageView)v.findViewById(R.id.img_back);
            imgBack.setOnClickListener(this);
            imgNeutral = (ImageView) v.findViewById(R.id.img_neutral);
            imgNeutral.setOnClickListener(this);
            imgSatisfy = (ImageView)v.findViewById(R.id.img_happy);
            imgSatisfy.setOnClickListener(this);
            imgUnSatisfy = (ImageView) v.findViewById(R.id.img_unhappy);
            imgUnSatisfy.setOnClickListener(this);

            txtSubmitFeedback = (TextView) v.findViewById(R.id.lyl_fb_txt_submit);
            txtSubmitFeedback.setOnClickListener(this);

            // Signed-in users get their user name as the email, and the field is disabled so it
            // can't be edited. Guests type the email themselves.
            if(!AppPreferences.isGuest())
            {
                edtFbEmail.setText(AppPreferences.getUserName());
                edtFbEmail.setEnabled(false);
            }

            // Runs after spinnerFbType is bound, because it sets the adapter on that spinner.
            FbTypeFeedBack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Sends each tap to a branch by view id, and any exception thrown inside a branch is
            // caught and printed below.
            switch (view.getId())
            {
                case R.id.lyl_fb_txt_submit:
                    fbValidation();
                    break;
                case R.id.img_back:
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                    break;
                case R.id.img_very_happy:
                    // Every mood branch follows the same steps. If its image is already selected,
                    // nothing happens. Otherwise it sets its own flag, clears the other four,
                    // stores its mood string in userMood, highlights its image with colorSelection
                    // and resets the other four to white.
                    if (!isExSatisfySelected)
                    {
                        isExUnSatisfySelected = false;
                        isNeutralSelected = false;
                        isSatisfySelected = false;
                        isExSatisfySelected = true;
                        isUnSatisfySelected = false;
                        // The text sent as SatisfiedFeedback when the user picks the very happy
                        // image.
                        userMood = "Extremely Satisfied";
                        imgExSatisfy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSelection));
                        imgExUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgNeutral.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                    }
                    break;
                case R.id.img_not_satisfied:
                    // Same steps for the not-satisfied image, whose mood string is "Extremely
                    // Unsatisfied".
                    if (!isExUnSatisfySelected)
                    {
                        isExUnSatisfySelected = true;
                        isNeutralSelected = false;
                        isSatisfySelected = false;
                        isExSatisfySelected = false;
                        isUnSatisfySelected = false;
                        userMood = "Extremely Unsatisfied";
                        imgExUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSelection));
                        imgExSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgNeutral.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                    }
                    break;
                case R.id.img_neutral:
                    // Same steps for the neutral image.
                    if(!isNeutralSelected)
                    {
                        isExUnSatisfySelected = false;
                        isNeutralSelected = true;
                        isSatisfySelected = false;
                        isExSatisfySelected = false;
                        isUnSatisfySelected = false;
                        userMood = "Neutral";


                        imgNeutral.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSelection));
                        imgExUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgExSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                    }
                    break;
                case R.id.img_happy:
                    // Same steps for the happy image, whose mood string is "Satisfied".
                    if (!isSatisfySelected)
                    {
                        isExUnSatisfySelected = false;
                        isNeutralSelected = false;
                        isSatisfySelected = true;
                        isExSatisfySelected = false;
                        isUnSatisfySelected = false;
                        userMood = "Satisfied";
                        imgSatisfy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSelection));
                        imgNeutral.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgExUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgExSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                    }
                    break;
                case R.id.img_unhappy:
                    // Same steps for the unhappy image, whose mood string is "Unsatisfied".
                    if (!isUnSatisfySelected)
                    {
                        isExUnSatisfySelected = false;
                        isNeutralSelected = false;
                        isSatisfySelected = false;
                        isExSatisfySelected = false;
                        isUnSatisfySelected = true;
                        userMood = "Unsatisfied";
                        imgUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorSelection));
                        imgSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgNeutral.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgExUnSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                        imgExSatisfy.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
