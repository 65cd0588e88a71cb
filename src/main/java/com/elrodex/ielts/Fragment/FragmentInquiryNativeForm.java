/*
 * Shows an inquiry form whose name, phone and email come from the saved user profile and cannot be
 * edited, plus an editable detail box and an optional branch spinner. Fragment arguments set the
 * inquiry type and may supply a branch. When no branch is supplied, the branch list is fetched by
 * device country and shown behind a "Select Branch" placeholder. Spinner choices write strBranch,
 * which validateDetails checks with the other fields before makeInquiryAPI posts all six values.
 * The str* fields and indiaBrnchlist are the state these methods share.
 */
package com.elrodex.ielts.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ClassBranchAdapter;
import com.elrodex.ielts.Api.Response.ContactUsBranchesResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentInquiryNativeForm extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private EditText edt_inquiry_name, edt_inquiry_phone, edt_inquiry_email, edt_inquiry_detail;
    /**
     * Form values read at submit time; strBranch is filled from the arguments or the spinner. The
     * empty-string defaults keep the checks in validateDetails working when the fragment has no
     * arguments.
     */
    private String strName = "", stremail = "", strphone = "", strdetail = "", strBranch = "", strInquiryType = "";
    private Spinner spBranches ;
    private LinearLayout ll_branch;

    /**
     * Branches for one country, replaced by a new Gson-built list on each successful fetch.
     */
    private ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> branchList  = new ArrayList<>();
    /**
     * Placeholder at index 0 followed by branchList; the spinner adapter and onItemSelected both
     * use this list, so spinner positions index it directly.
     */
    private ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> indiaBrnchlist  = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.layout_inquiry_form_get_a_callback;
    }

    @Override
    protected void configureWindow() {
        // Both calls need a DashboardActivity host; any other host throws ClassCastException,
        // which is caught and printed, and the window settings stay unchanged.
        try {
            ((DashboardActivity) activity).fullScreen(false);
            ((DashboardActivity) activity).showHeader(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View view) {
        try {

            // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the form is
            // resized rather than covered.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            UserData userData = AppPreferences.getUser();
            edt_inquiry_name = view.findViewById(R.id.edt_inquiry_name);
            // Name, phone and email are locked so the inquiry is sent with the stored profile
            // values; validateDetails still checks them because the stored values may be empty.
            edt_inquiry_name.setEnabled(false);
            edt_inquiry_phone = view.findViewById(R.id.edt_inquiry_phone);
            edt_inquiry_phone.setEnabled(false);
            edt_inquiry_email = view.findViewById(R.id.edt_inquiry_email);
            edt_inquiry_email.setEnabled(false);
            edt_inquiry_detail = view.findViewById(R.id.edt_inquiry_detail);
            Button btn_submit_Inquiry = view.findViewById(R.id.btn_submit_Inquiry);
            spBranches = view.findViewById(R.id.sp_branches);
            ll_branch = view.findViewById(R.id.ll_branch);

            // A missing stored value leaves an empty field, which validation then reports as
            // missing.
            if (!TextUtils.isEmpty(AppPreferences.getName()))
                edt_inquiry_name.setText(AppPreferences.getName());
            else
                edt_inquiry_name.setText("");

            if (!TextUtils.isEmpty(userData.getPhoneNumber()))
                edt_inquiry_phone.setText(userData.getPhoneNumber());
            else
                edt_inquiry_phone.setText("");

            if (!TextUtils.isEmpty(userData.getEmailAddress()))
                edt_inquiry_email.setText(userData.getEmailAddress());
            else
                edt_inquiry_email.setText("");

            Bundle bundle = getArguments();
            if (bundle != null) {
                strInquiryType = bundle.getString("inquiryType");
                strBranch =  bundle.getString("strBranch");
                // A passed branch hides the spinner section, and the branch check in
                // validateDetails only runs while that section is visible. With no arguments,
                // ll_branch keeps its layout visibility.
                if (strBranch != null && !TextUtils.isEmpty(strBranch)) {
                    ll_branch.setVisibility(View.GONE);
                } else {
                    ll_branch.setVisibility(View.VISIBLE);
                }
            }



            // The list is fetched when strBranch is null or empty, meaning no branch was passed
            // in the arguments.
            if(TextUtils.isEmpty(strBranch))
                getBranches();
            btn_submit_Inquiry.setOnClickListener(this);
            spBranches.setOnItemSelectedListener(this);


            // Let the detail field scroll on its own inside a scrolling parent.
            edt_inquiry_detail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (v.getId() == R.id.edt_inquiry_detail) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        // Masking with ACTION_MASK removes the pointer-index bits, so the check
                        // also works for multi-touch events; on finger lift the parent may
                        // intercept again and resume its own scrolling.
                        if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false lets the EditText still handle the touch itself for cursor
                    // placement and text scrolling.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Only runs the request when the internet check passes. The Loading dialog is dismissed on
     * every outcome: success, server error, no connection or an exception. A server error offers a
     * snackbar whose action calls this method again.
     */
    private void getBranches() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                JSONObject obj = new JSONObject();
                // The request body carries IsInClass set to "0".
                obj.put("IsInClass", "0");

                ServerRequest.POST_JSON_REQUEST_NEW("https://api.inquiry-service.example/api/v2/getbranchofficeaddress", obj, true, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                @Override
                                public void onClick() {
                                    // Retry reruns the whole fetch, dialog included; each success
                                    // rebuilds the lists from scratch, so retries do not duplicate
                                    // entries.
                                    getBranches();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", ex);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // A reply without a "flag" member makes get return null, and the
                            // resulting exception lands in the catch below; nothing is shown to
                            // the user then.
                            JsonObject jsonObjMain = (JsonObject) new JsonParser().parse(response);
                            if (jsonObjMain.get("flag").getAsBoolean()) {

                                // Device country picks the array in "data": IN uses "india", AU
                                // "australia", NZ "newZealand", AE "others". Any other code, such
                                // as "US", falls back to the "australia" array.
                                String countryCode = AppUtil.getAppUtilInstance().getDeviceCountry(activity);
                                if (countryCode.equalsIgnoreCase("IN")) {
                                    branchList.clear();
                                    branchList = new Gson().fromJson(jsonObjMain.getAsJsonObject("data").get("india").getAsJsonArray(), new TypeToken<ArrayList<ContactUsBranchesResponse.DataBean.CountryBean>>() {
                                    }.getType());
                                } else if (countryCode.equalsIgnoreCase("AU")) {
                                    branchList.clear();
                                    branchList = new Gson().fromJson(jsonObjMain.getAsJsonObject("data").get("australia").getAsJsonArray(), new TypeToken<ArrayList<ContactUsBranchesResponse.DataBean.CountryBean>>() {
                                    }.getType());

                                } else if (countryCode.equalsIgnoreCase("NZ")) {
                                    branchList.clear();
                                    branchList = new Gson().fromJson(jsonObjMain.getAsJsonObject("data").get("newZealand").getAsJsonArray(), new TypeToken<ArrayList<ContactUsBranchesResponse.DataBean.CountryBean>>() {
                                    }.getType());

                                } else if (countryCode.equalsIgnoreCase("AE")) {
                                    branchList.clear();
                                    branchList = new Gson().fromJson(jsonObjMain.getAsJsonObject("data").get("others").getAsJsonArray(), new TypeToken<ArrayList<ContactUsBranchesResponse.DataBean.CountryBean>>() {
                                    }.getType());

                                } else
                                {
                                    branchList.clear();
                                    branchList = new Gson().fromJson(jsonObjMain.getAsJsonObject("data").get("australia").getAsJsonArray(), new TypeToken<ArrayList<ContactUsBranchesResponse.DataBean.CountryBean>>() {
                                    }.getType());
                                }

                                // Clearing first keeps exactly one placeholder. For example, 3
                                // fetched branches give a 4-entry list: position 0 is "Select
                                // Branch" and positions 1 to 3 are the branches.
                                indiaBrnchlist.clear();
                                indiaBrnchlist.add(getFirstBranchBean());

                                indiaBrnchlist.addAll(branchList);

                                setupBranchDrodown(indiaBrnchlist);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                // Without a connection no request is sent, and unlike the server-error path no
                // retry action is offered.
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception ex) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            ex.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", ex);
        }
    }

    /**
     * Builds the position-0 entry; onItemSelected turns that position into an empty strBranch, so
     * leaving it selected fails validation while the branch section is visible.
     */
    private ContactUsBranchesResponse.DataBean.CountryBean getFirstBranchBean() {
        return new ContactUsBranchesResponse.DataBean.CountryBean("0","0","","","","","","Select Branch","","","","","","","","","");
    }

    private void setupBranchDrodown(ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> branchList) {
        try {
            // Here the list always has the placeholder, so an adapter is set even when the country
            // array is empty.
            if (branchList.size() > 0) {

                ClassBranchAdapter dataAdapter = new ClassBranchAdapter(activity, R.layout.layout_spinner_title_view,
                        branchList);
                spBranches.setAdapter(dataAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the submit button is handled; other views that use this listener do nothing.
            switch (v.getId()) {

                case R.id.btn_submit_Inquiry:
                    validateDetails();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks run in a fixed order, and only the first failure shows an error, so the user fixes
     * one field at a time. makeInquiryAPI is called only when every check passes.
     */
    private void validateDetails() {
        try {
            strName = edt_inquiry_name.getText().toString().trim();
            strphone = edt_inquiry_phone.getText().toString().trim();
            stremail = edt_inquiry_email.getText().toString().trim();
            strdetail = edt_inquiry_detail.getText().toString().trim();

            if (TextUtils.isEmpty(strName)) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_name, "Please Enter Name");
            }  else if (TextUtils.isEmpty(strphone)) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_phone, "Please Enter Phone Number");
            }  else if (strphone.length() <= 6 || strphone.length() >= 15) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_phone, "Enter valid mobile number");
            } else if (TextUtils.isEmpty(stremail)) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_email, "Please Enter Email");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(stremail).matches()) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_email, "Enter Valid Email Id");
            }  else if (TextUtils.isEmpty(strBranch) && !strInquiryType.equalsIgnoreCase("Travel")&& ll_branch.getVisibility() == View.VISIBLE) {
                AppUtil.getAppUtilInstance().errorMsg(spBranches, "Please select a Branch.");
            }else if (TextUtils.isEmpty(strdetail)) {
                AppUtil.getAppUtilInstance().errorMsg(edt_inquiry_detail, "Please Enter Detail");
            } else {
                makeInquiryAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the values cached by validateDetails, so it should only run after validation has
     * succeeded. Unlike getBranches, it has no connectivity check; a failed request reaches
     * onErrorResponse, which shows a snackbar with no retry.
     */
    public void makeInquiryAPI() {
        try {
            AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

            JSONObject obj = new JSONObject();
            obj.put("Name", strName);
            obj.put("EmailId", stremail);
            obj.put("PhoneNo", strphone);
            obj.put("Branch", strBranch);
            obj.put("InquiryType", strInquiryType);
            obj.put("Detail", strdetail);

            ServerRequest.POST_JSON_REQUEST_NEW("https://api.inquiry-service.example/api/v2/makeinquiry", obj, true, new ServerRequest.ApiResponse() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");
                }

                @Override
                public void onSuccessResponse(String response) {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    try {
                        JsonObject jsonObjMain = (JsonObject) new JsonParser().parse(response);
                        // The server message is shown whether the request succeeded or not; only a
                        // true "flag" hands the activity to getBackToThe.
                        Toast.makeText(activity, jsonObjMain.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        if (jsonObjMain.get("flag").getAsBoolean()) {
                            AppUtil.getAppUtilInstance().getBackToThe(activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
            });
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()) {

                case R.id.sp_branches:
                    // The size guard stops get from being called on an empty list. Position 0 is
                    // the placeholder and clears strBranch, so choosing the placeholder again
                    // undoes an earlier choice.
                    if (indiaBrnchlist.size() > 0) {
                        if(position == 0)
                        {
                            strBranch = "";
                        }else
                        strBranch = indiaBrnchlist.get(position).getBranchOfficeName();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Left empty, so strBranch keeps its last value when the selection disappears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
