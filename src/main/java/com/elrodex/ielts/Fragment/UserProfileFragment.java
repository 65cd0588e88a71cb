/*
 * Builds the profile screen inside the dashboard. initViews binds the views, sends their taps to
 * the single onClick, and shows or hides account-only controls depending on whether AppPreferences
 * reports a guest. For signed-in users it fetches follower, following and friends counts with an
 * authenticated GET, stores them in static CacheResponse fields and writes them into the text
 * views, so setUserDetails can show earlier values before the request returns. Password change and
 * logout run in custom AlertDialog windows. Logout and the guest login link both end in
 * dologoutandTransferLoginPage, which resets login state and cached responses and restarts the
 * task on LoginActivity.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.Request.GetFCMPostObj;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.AddFCMTokentoServer;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.KeyboardUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every bound view shares one handler that tells views
 * apart by reference comparison against the fields below.
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed as the tag to setException so reported failures name this screen.
     */
    private static final String TAG = UserProfileFragment.class.getSimpleName();

    /**
     * These view fields are filled in initViews, and onClick compares the tapped view against them
     * with ==, so a view that was never bound can never match a branch.
     */
    private TextView txtUserName,txtEdtProfile, txtCountFollower, txtCountFollowing, txtCountFriends,txt_user_profile_login;
    private ImageView imgAboutUS, imgLogout, imgBack, imgUserProfile,imgFacebook,imgWhatsApp,imgWe,imgTel;
    private LinearLayout lylSetting, lylRateApp, lylMyOrder, lylUpdateApp, lylChangePassword, lylFAQ,lylSupportApp;
    /**
     * Read from AppPreferences at the end of initViews; setUserDetails reads the gender from it,
     * so it must be set before that call.
     */
    private UserData userData;

    /**
     * The whole binding runs in one try block, so an exception partway through leaves later views
     * unbound and without listeners, and it is only reported through setException.
     */
    @Override
    protected void initViews(View rootView) {
        try {
            imgUserProfile = rootView.findViewById(R.id.img_user_profile);
            txtUserName = rootView.findViewById(R.id.txt_user_name);
            txtEdtProfile = rootView.findViewById(R.id.txt_edt_profile);
            txtEdtProfile.setOnClickListener(this);
            imgBack = rootView.findViewById(R.id.img_back);
            imgBack.setOnClickListener(this);
            imgAboutUS = rootView.findViewById(R.id.img_AboutUs);
            imgAboutUS.setOnClickListener(this);
            imgLogout = rootView.findViewById(R.id.img_Logout);
            imgLogout.setOnClickListener(this);

            txtCountFollower = rootView.findViewById(R.id.txt_count_follower);
            txtCountFollowing = rootView.findViewById(R.id.txt_count_following);
            txtCountFriends = rootView.findViewById(R.id.txt_count_friends);

            imgFacebook=rootView.findViewById(R.id.img_facebook);
            imgFacebook.setOnClickListener(this);

            txt_user_profile_login=rootView.findViewById(R.id.txt_user_profile_login);
            txt_user_profile_login.setOnClickListener(this);
            imgWhatsApp=rootView.findViewById(R.id.img_whats_app);
            imgWhatsApp.setOnClickListener(this);
            imgWe=rootView.findViewById(R.id.img_we_chat);
            imgWe.setOnClickListener(this);
            imgTel=rootView.findViewById(R.id.img_telegram);
            imgTel.setOnClickListener(this);

            lylSupportApp=rootView.findViewById(R.id.lyl_support_app);
            lylSupportApp.setOnClickListener(this);
            lylSetting = rootView.findViewById(R.id.lyl_share_app);
            lylSetting.setOnClickListener(this);
            lylRateApp = rootView.findViewById(R.id.lyl_rate_app);
            lylRateApp.setOnClickListener(this);

            lylMyOrder = rootView.findViewById(R.id.lyl_my_order);
            lylMyOrder.setOnClickListener(this);
            lylUpdateApp = rootView.findViewById(R.id.lyl_update_app);
            lylUpdateApp.setOnClickListener(this);

            lylChangePassword = rootView.findViewById(R.id.lyl_change_password);
            lylChangePassword.setOnClickListener(this);

            lylFAQ = rootView.findViewById(R.id.lyl_faq);
            lylFAQ.setOnClickListener(this);

            // Guests lose the order, edit-profile, change-password and logout controls and get a
            // login link instead; only signed-in users get a tap listener on the profile image and
            // a counts request.
            if (AppPreferences.isGuest()) {
                lylMyOrder.setVisibility(View.GONE);
                txtEdtProfile.setVisibility(View.GONE);
                lylChangePassword.setVisibility(View.GONE);
                imgLogout.setVisibility(View.GONE);
                txt_user_profile_login.setVisibility(View.VISIBLE);
                // Clears the shared IS_CALL flag, which dologoutandTransferLoginPage also resets.
                CacheResponse.IS_CALL = false;

            } else {
                lylMyOrder.setVisibility(View.VISIBLE);
                txtEdtProfile.setVisibility(View.VISIBLE);
                lylChangePassword.setVisibility(View.VISIBLE);
                imgLogout.setVisibility(View.VISIBLE);
                imgUserProfile.setOnClickListener(this);
                txt_user_profile_login.setVisibility(View.GONE);
                // The request is asynchronous, so setUserDetails below first shows the cached
                // counts, and the success callback overwrites them when it arrives.
                getCount();
            }

            // The update row appears only when the two stored version strings differ, ignoring
            // case: "1.2" against "1.2" hides it, "1.2" against "1.3" shows it. A null current
            // version throws here, and the catch then skips setUserDetails.
            if (AppPreferences.getCurVersion().equalsIgnoreCase(AppPreferences.getVersion())) {
                lylUpdateApp.setVisibility(View.GONE);
            } else {
                lylUpdateApp.setVisibility(View.VISIBLE);
            }
            // Must come before setUserDetails, which dereferences userData for the gender check.
            userData = AppPreferences.getUser();
            setUserDetails();
        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtil.getAppUtilInstance().setException("initViews", TAG, exception);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that supplies the root view later passed to initViews.
        return R.layout.fragment_user_profile;
    }

    /**
     * Casts the host to DashboardActivity, so attaching this fragment to any other activity throws
     * ClassCastException here.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so the screen view is recorded once per fragment instance, not on
        // every resume.
        IELTSTutorial.getInstance().trackScreenView("User Profile Screen");

    }

    /**
     * Shows a loading dialog, then requests the counts. An error response or being offline shows a
     * snackbar whose action calls getCount again, so retries only happen when the user taps the
     * action. A response whose flag is missing or false just closes the dialog and changes
     * nothing.
     */
    private void getCount() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_AUTH_REQUEST(ServerRequest.GET_FOLLOW_COUNT, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getCount();
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // A response that is valid JSON but not an object fails this cast; the
                            // ClassCastException lands in the catch, which still closes the
                            // dialog.
                            JsonObject object = (JsonObject) new JsonParser().parse(result);
                            if (object.has("flag") && object.get("flag").getAsBoolean()) {

                                JsonObject data = object.get("data").getAsJsonObject();
                                // REFER_CODE is emptied first. If refereCode is absent, get
                                // returns null and getAsString throws, so REFER_CODE stays ""
                                // while the three counts keep their previous values.
                                CacheResponse.REFER_CODE = "";
                                CacheResponse.REFER_CODE = data.get("refereCode").getAsString();
                                CacheResponse.FOLLOWER_COUNT = data.get("followercount").getAsString();
                                CacheResponse.FOLLOWING_COUNT = data.get("followingcount").getAsString();
                                CacheResponse.FRIENDS_COUNT = data.get("friendscount").getAsString();
                                // Writes the freshly cached values into the views, so
                                // setUserDetails shows the same numbers on the next visit before
                                // any request finishes.
                                txtCountFollower.setText(CacheResponse.FOLLOWER_COUNT);
                                txtCountFollowing.setText(CacheResponse.FOLLOWING_COUNT);
                                txtCountFriends.setText(CacheResponse.FRIENDS_COUNT);

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            AppUtil.getAppUtilInstance().setException("onSuccessResponse", TAG, exception);
                        }
                    }
                });
            } else {
                // No dialog was opened on this branch; the call only closes one that may still be
                // showing.
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getCount();
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            AppUtil.getAppUtilInstance().setException("getCount", TAG, exception);
        }
    }


    /**
     * Fills the name, avatar and counts from stored preferences and the static cache, with no
     * network call. Glide crops the image to a circle, skips the fade-in and loads it at high
     * priority, showing a gender-based placeholder until the URL loads or if it fails.
     */
    private void setUserDetails() {
        try {
            txtUserName.setText(AppPreferences.getName());
            String imgURl = AppPreferences.getURL();
            // isEmpty guards equalsIgnoreCase against a null gender. "male" or "MALE" picks
            // ic_user_pic, while "", null or any other value falls through to
            // ic_female_profile_pic.
            if (!TextUtils.isEmpty(userData.getGender()) && userData.getGender().equalsIgnoreCase("Male")) {
                Glide.with(activity).load(imgURl).apply(new RequestOptions().placeholder(R.drawable.ic_user_pic)
                        .circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUserProfile);
            } else {
                Glide.with(activity).load(imgURl).apply(new RequestOptions().placeholder(R.drawable.ic_female_profile_pic)
                        .circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUserProfile);
            }
            // Shows whatever the last successful getCount stored, so values can be stale until the
            // new request returns.
            txtCountFollower.setText(CacheResponse.FOLLOWER_COUNT);
            txtCountFollowing.setText(CacheResponse.FOLLOWING_COUNT);
            txtCountFriends.setText(CacheResponse.FRIENDS_COUNT);
        } catch (Exception exception) {
            AppUtil.getAppUtilInstance().setException("setUserDetails", TAG, exception);
            exception.printStackTrace();
        }
    }

    /**
     * Opens a dialog that back presses and outside touches cannot close. Only the close icon or a
     * successful change dismisses it, so a rejected or failed request leaves it open for another
     * try.
     */
    public void changePassword() {
        try {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Requested before show, because window features have to be set before the dialog
            // installs its content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_change_password, null);
            KeyboardUtil.setupUI(activity, dialogView.findViewById(R.id.parent));
            final EditText oldPasswordField = dialogView.findViewById(R.id.edt_old_password);
            final EditText newPasswordField = dialogView.findViewById(R.id.edt_new_password);
            final EditText confirmPasswordField = dialogView.findViewById(R.id.edt_confirm_password);
            TextView scoreRequest = dialogView.findViewById(R.id.txt_pte_submit);
            scoreRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no connection the submit tap does nothing: no validation runs and no
                    // message appears.
                    if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                        String myOldPassword = oldPasswordField.getText().toString().trim();
                        // Marked final because the success callback reads it later to store the
                        // new password.
                        final String myNewPassword = newPasswordField.getText().toString().trim();
                        String myConfirmPassword = confirmPasswordField.getText().toString().trim();
                        // Checks run in this order and stop at the first failure, marking only
                        // that field: old password empty, old password not matching the stored
                        // one, new password empty, confirmation empty, new and confirmation
                        // unequal. Inputs are trimmed first, so " abc " and "abc" count as equal.
                        if (myOldPassword.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(oldPasswordField, "Enter old password");
                        } else if (!AppPreferences.isPassword(myOldPassword)) {
                            AppUtil.getAppUtilInstance().errorMsg(oldPasswordField, "Enter correct password");
                        } else if (myNewPassword.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(newPasswordField, "Enter new password");
                        } else if (myConfirmPassword.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(confirmPasswordField, "Enter confirm password");
                        } else if (!TextUtils.equals(myNewPassword, myConfirmPassword)) {
                            AppUtil.getAppUtilInstance().errorMsg(confirmPasswordField, "Password not match");
                        } else {
                            try {
                                IELTSTutorial.getInstance().trackEvent("CLICK", "USER_PASSWORD_CHANGE_SUBMIT", "USER_PASSWORD_CHANGE_SUBMIT_CLICK");
                                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                                JSONObject object = new JSONObject();
                                object.put("OldPassword", myOldPassword);
                                object.put("NewPassword", myNewPassword);
                                // Sends the old and new password as a JSON body to the
                                // authenticated change-password endpoint.
                                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.CHANGE_PASSWORD, object, new ServerRequest.ApiResponse() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        try {
                                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                                            AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            AppUtil.getAppUtilInstance().setException("changePassword:onErrorResponse", TAG, exception);
                                        }
                                    }

                                    @Override
                                    public void onSuccessResponse(String result) {
                                        // Closes the loading dialog before parsing, so it closes
                                        // even if the parsing below throws.
                                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                                        try {
                                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                                            // On success the new password replaces the stored one,
                                            // so later isPassword checks in this dialog compare
                                            // against it. On failure the server's message is
                                            // shown; a missing message field throws, is caught,
                                            // and nothing is shown.
                                            if (jsonObject.has("flag") && jsonObject.get("flag").getAsBoolean()) {
                                                dialog.dismiss();
                                                AppPreferences.setPassword(myNewPassword);
                                                AppUtil.getAppUtilInstance().snackMsg(activity, "Password changed successfully...");
                                            } else {
                                                String msg = jsonObject.get("message").getAsString();
                                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                            AppUtil.getAppUtilInstance().setException("changePassword:onSuccessResponse", TAG, exception);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("changePassword:Request", TAG, e);
                            }
                        }
                    }
                }
            });

            final ImageView imgClose = dialogView.findViewById(R.id.img_ielts_cancel);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setView(dialogView);
            dialog.show();

            // Sizes the window after show. On a display 1080 px wide, 1080 × 0.95 = 1026 px wide,
            // with height wrapping the content.
            Window dialogWindow = dialog.getWindow();
            Point size = new Point();
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            double T_point = width * 0.95;
            dialogWindow.setLayout((int) T_point, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
            // Pan mode shifts the dialog up instead of resizing it when the keyboard opens, so the
            // focused field stays visible.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtil.getAppUtilInstance().setException("changePassword", TAG, exception);
        }
    }

    /**
     * When online, starts the AddFCMTokentoServer service with Status "0". Offline, it only clears
     * the stored user through AppPreferences.clearUser.
     */
    private void sendFCMTokenToServer() {

        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            Intent addToken = new Intent(activity, AddFCMTokentoServer.class);
            addToken.putExtra("Status", "0");
            activity.startService(addToken);
        } else {
            AppPreferences.clearUser();
        }
    }

    /**
     * Builds a dialog that can be cancelled by back or an outside tap and shows the stored name.
     * Confirming dismisses it, starts the token step and logs out immediately, without waiting for
     * the service. It is sized to 90% of the display width, e.g. 972 px on a 1080 px screen.
     */
    public void logOutDialog(final Activity context) {
        try {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_logout, null);
            TextView txtUSerName = dialogView.findViewById(R.id.txt_user);
            txtUSerName.setText(AppPreferences.getName());
            final TextView txtLogout = dialogView.findViewById(R.id.txt_logout);
            txtLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before logging out, and starts the service before
                    // dologoutandTransferLoginPage finishes the activity, since the service intent
                    // uses the activity as its context.
                    dialog.dismiss();
                    sendFCMTokenToServer();
                    dologoutandTransferLoginPage();
                }
            });

            final ImageView imgClose = dialogView.findViewById(R.id.img_ielts_cancel);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setView(dialogView);
            dialog.show();

            Window dialogWindow = dialog.getWindow();
            Point size = new Point();
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            double T_point = width * 0.9;
            dialogWindow.setLayout((int) T_point, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtil.getAppUtilInstance().setException("Transcript", TAG, exception);
        }
    }

    /**
     * Builds the token payload from the stored user's email and phone plus the stored push token,
     * with Status "0", serialises it with Gson into a JSONObject and posts it without
     * authentication. Both response callbacks end in logout. Offline it shows a snackbar and the
     * user stays logged in.
     */
    private void addFCMTokenToServer() {
        try {


            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // AppPreferences.getUser returning null makes the next line throw; the outer catch
                // then logs out without sending anything.
                UserData user = AppPreferences.getUser();
                String EmailAddress = user.getEmailAddress();
                String MobileNo = user.getPhoneNumber();
                String Name = user.getName();
                String FCMToken = AppPreferences.getFCMToken();
                GetFCMPostObj getFCMPostObj = new GetFCMPostObj();
                getFCMPostObj.setUseremailid(EmailAddress);
                getFCMPostObj.setMobileno(MobileNo);
                getFCMPostObj.setFCM_Token(FCMToken);
                getFCMPostObj.setStatus("0");
                // Starts empty, so if the Gson-to-JSONObject conversion below throws, this empty
                // object is the body that gets posted.
                JSONObject postJson = new JSONObject();

                try {
                    String jsonString = new Gson().toJson(getFCMPostObj);
                    postJson = new JSONObject(jsonString);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", exception);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.SEND_FCM_TOKEN, postJson, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            dologoutandTransferLoginPage();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            dologoutandTransferLoginPage();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            dologoutandTransferLoginPage();
                        } catch (Exception exception) {
                            exception.printStackTrace();

                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            dologoutandTransferLoginPage();
        }
    }

    /**
     * Marks the user as logged out and empties the cached dashboard response and the IS_CALL flag.
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return to the
     * dashboard. The login screen enters with no animation and this one exits with the fade_in
     * resource. The guest login link also uses this path.
     */
    private void dologoutandTransferLoginPage() {
        AppPreferences.setISLoggedIN(false);
        CacheResponse.DASHBOARD_RESPONSE = "";
        CacheResponse.IS_CALL = false;
        Intent main = new Intent(activity, LoginActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(main);
        activity.overridePendingTransition(0, R.anim.fade_in);
        activity.finish();
    }


    @Override
    public void onClick(View v) {
        try {
            // Runs before dispatch, so avoidDoubleClick applies to every view handled here.
            AppUtil.getAppUtilInstance().avoidDoubleClick(v);

            // Only the edit-profile branch puts anything in this bundle ("isEdit" true); the other
            // navigation calls pass null.
            Bundle bundle = new Bundle();
            if (v == imgLogout) {
                logOutDialog(activity);
            } else if (v == imgUserProfile) {
            } else if (v == txtEdtProfile) {
                bundle.putBoolean("isEdit", true);
                AppUtil.getAppUtilInstance().goToThe(activity, 14, 17, bundle);
            }else if (v==txt_user_profile_login){
                dologoutandTransferLoginPage();
            } else if (v == imgFacebook) {
                // Each social icon passes a fixed package name to shareLink, which limits the
                // share to that one app.
                shareLink("com.facebook.katana");

            }else if (v == imgWhatsApp) {
                shareLink("com.whatsapp");

            }else if (v == imgWe) {
                shareLink("com.tencent.mm");

            }else if (v == imgTel) {

                shareLink("org.telegram.messenger");

            }else if (v == imgBack) {
                AppUtil.getAppUtilInstance().getBackToThe(activity);
            } else if (v == imgAboutUS) {
                AppUtil.getAppUtilInstance().goToThe(activity, 14, 15, null);
            } else if (v == lylSetting) {
                // Sends the share text straight to ACTION_SEND without a chooser. If nothing can
                // handle plain text, the ActivityNotFoundException reaches the outer catch and is
                // only reported.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "IELTS Tutorial App: https://play.google.com/store/apps/details?id=com.elrodex.ielts");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            } else if (v == lylRateApp) {
                // Tries the market: scheme first. When no app handles it,
                // ActivityNotFoundException is caught and the same store page opens as an https
                // URL instead.
                final String appPackageName = activity.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            } else if (v == lylMyOrder) {
                AppUtil.getAppUtilInstance().goToThe(activity, 14, 16, null);
            } else if (v == lylUpdateApp) {
                // Same store-page logic as the rate row, because updating also just opens this
                // package's listing.
                final String appPackageName = activity.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else if (v == lylChangePassword) {
                changePassword();
            } else if (v == lylFAQ) {
                AppUtil.getAppUtilInstance().goToThe(activity, 14, 32, null);
            }


        } catch (Exception exception) {
            exception.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, exception);
        }

    }

       /**
        * Adds nothing to the base behaviour; the screen is filled in initViews, not on resume.
        */
       @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shares this package's store link as plain text with setPackage. If that app is not
     * installed, startActivity throws ActivityNotFoundException and the user gets a toast asking
     * to install it. Any other exception is only printed.
     */
    private void shareLink(String appName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The link is built from getPackageName, so it follows the running app's package id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.setType("text/plain");
        intent.setPackage(appName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(activity, "Please install required app", Toast.LENGTH_SHORT).show();
            AppUtil.getAppUtilInstance().setException("", "", anfe);
        }catch (Exception ex){
                ex.printStackTrace();
        }
    }
}
