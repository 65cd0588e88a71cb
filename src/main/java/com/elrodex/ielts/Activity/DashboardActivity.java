/*
 * Hosts the main screen: a drawer, a header, two bottom tab bars and a container where
 * AppUtil.goToThe opens pages by number. onCreate starts a Branch session that copies deep-link
 * tags into static CacheResponse fields, then intiView binds views, wires listeners and picks the
 * first page from the launch intent. A forum notification is marked read on the server, and the
 * callback of that request opens a forum page; a deep link with a module name goes through
 * moveToPage, which loads the dashboard URL list first if it is empty. Public methods let other
 * code hide the header, show a retry sheet or select a bottom tab.
 */
package com.elrodex.ielts.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.Request.GetPostDetailPostObj;
import com.elrodex.ielts.Api.Request.GetTopicDetailPostObj;
import com.elrodex.ielts.Api.Response.DashboardResponse;
import com.elrodex.ielts.Api.Response.ForumFCMCmntResponse;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.NetworkCallbackM;
import com.elrodex.ielts.Fragment.DashboardFragment;
import com.elrodex.ielts.Fragment.ForumBookmarkedListFragment;
import com.elrodex.ielts.Fragment.ForumQuestionsListFragment;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.BackPressListener;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppRater;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.elrodex.ielts.Utility.KeyboardUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header and drawer-header views registered in onViewClick, and
 * as the NavigationView listener, whose handler only closes the drawer. Page switching is
 * delegated to AppUtil.goToThe and getBackToThe with this activity as the context, and the class
 * exposes methods that change the shared chrome: header, tab bars and error sheet.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Class name passed as the tag in setException reports.
     */
    private static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * When non-null, onBackPressed hands every back press to it and skips the drawer, page-handler
     * and error-sheet steps. Nothing in this class assigns it, so it stays null unless other code
     * sets it, and that code must clear it again for the normal back handling to return.
     */
    public BackPressListener backPressListener;
    /**
     * Context handed to AppUtil navigation, dialogs and snack messages. It is set in onCreate
     * before the Branch session and intiView use it, and set again in onStart and onResume.
     */
    private Activity _activity;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    /**
     * Tab RadioGroup; fullScreen hides and shows it together with the header, while showHeader
     * leaves it alone.
     */
    private RadioGroup tabLayout;
    /**
     * lylUser and lylGuestUser are alternative drawer headers, and intiView shows one of them
     * according to guest state; the rest are the clickable containers of the main and forum bottom
     * tabs, whose backgrounds removeTabSelection paints to mark the selected tab.
     */
    private LinearLayout lylUser, lylGuestUser, lylHome, lylRefer, lylCart, lylChat, lyl_forum_home, lyl_topic_list, lyl_choose_category, lyl_bookmarked_ques;
    /**
     * FrameLayout notification containers of the forum and main tab bars; they get the same click
     * and highlight handling as the LinearLayout containers.
     */
    private FrameLayout lyl_forum_notify, lylNotify;
    private TextView txtUserName, txtUserEmail, txtErrorMsg, txtClose;
    /**
     * Public alias of txtUserName, assigned in intiView, so outside code can reach the drawer name
     * view directly.
     */
    public TextView userName;
    private ImageView imgUserProfile;
    /**
     * imgMenu and imgUser are click targets handled in onClick, and setUserDetails loads the
     * profile picture into imgUser.
     */
    public ImageView imgMenu, imgSupport, imgUser;
    /**
     * btnLogin is handled in onClick; the listener onViewClick gives btnRetry is replaced the
     * first time onErrorPage sets its own, because a view keeps only one click listener.
     */
    private Button btnLogin, btnRetry;
    private FrameLayout fl_cart;
    private LinearLayout toolLayout;
    /**
     * Bottom error sheet container; onErrorPage fills txtErrorMsg and expands it through
     * sheetBehavior.
     */
    private LinearLayout lylBottomError;
    /**
     * Null until the first onErrorPage call creates it from lylBottomError, which is why
     * onBackPressed checks for null before collapsing it.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Containers of the two bottom tab bars; openForumBottomTab and openMainBottomTab each show
     * one of them and hide the other.
     */
    private LinearLayout bottom_maintab_linear, bottom_forumtab_linear;
    /**
     * Forum-bar radio buttons; in bottomTabView each navigates the same way as its surrounding
     * container, and removeTabSelection checks one of them for the forum page numbers.
     */
    private RadioButton rb_forum_home, rb_topic_list, rb_forum_notify, rb_choose_category, rb_bookmarked_ques;

    /**
     * Drawer rows; intiView gives each its own listener that closes the drawer, logs an event in
     * most cases, and opens a page through goToThe.
     */
    private LinearLayout nav_dashboard, nav_smp_question, nav_videos, nav_prac_test, nav_material, nav_download,nav_score_converter,nav_point_cal,nav_vocab,nav_test_formate,nav_exam_corner,nav_score_cart,nav_accept_pte,nav_online_coaching,nav_webinar,nav_writing_correction,nav_score_calculator,nav_feedback,nav_support;
    /**
     * Label that intiView starts fading in and out; it is public so other code can reach it.
     */
    public TextView tv_webinar_blink;
    /**
     * Permissions checked before the drawer's nav_smp_question row opens page 47; they are passed
     * to checkPermission and to permissionDialog together with permissionMessages.
     * onRequestPermissionsResult reacts only to the two audio entries of this set.
     */
    private String[] askPermission = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE ,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Message shown with askStoragePermission by the writing-correction row.
     */
    String[] storagePermissionMessages = {
            "Let IELTS Tutorials access your storage files."
    };

    /**
     * Storage-only set checked before the writing-correction page opens.
     */
    private String[] askStoragePermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE ,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //    Audio + Storage permission messages
    String[] permissionMessages = {
            "Let IELTS Tutorials record your voice.",
            "Let IELTS Tutorials access your storage files."
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so views inflated by this activity go through its
        // interceptors; it is done here, before setContentView, so that the wrapped context is the
        // one the inflater uses.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * true hides the header and the tab group and locks the drawer closed so it cannot be swiped
     * open; false reverses all three. Any exception, such as a call before intiView has bound the
     * views, is reported through setException instead of being thrown.
     */
    public void fullScreen(boolean isfullScreen) {
        try {
            if (isfullScreen) {
                toolLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                toolLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("fullScreen", TAG, e);
        }
    }

    /**
     * Unlike fullScreen, only the header and the drawer lock change here; the tab group keeps its
     * visibility. Hiding the header also locks the drawer closed, and showing it unlocks the
     * drawer again.
     */
    public void showHeader(boolean isShow) {
        try {
            if (isShow) {
                toolLayout.setVisibility(View.VISIBLE);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                toolLayout.setVisibility(View.GONE);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("showHeader", TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        try {

            if (backPressListener != null) {
                backPressListener.doBack();
            } else {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // Back navigation (by the page's own back handler, if it has one) is requested
                    // before an expanded error sheet is collapsed, so both happen on the same press.
                    androidx.fragment.app.Fragment page = getSupportFragmentManager().findFragmentById(R.id.container);
                    // The page is whatever fragment sits in R.id.container; if it is null or does
                    // not implement OnBackPressedListener, AppUtil.getBackToThe handles the
                    // navigation instead.
                    if (page instanceof OnBackPressedListener) {
                        ((OnBackPressedListener) page).onBackPressed();
                    } else {
                        AppUtil.getAppUtilInstance().getBackToThe(_activity);
                    }

                    // sheetBehavior only exists after onErrorPage has run at least once.
                    if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onBackPressed", TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            AppUtil.getAppUtilInstance().avoidDoubleClick(v);
            switch (v.getId()) {
                // Login from the guest header: the stored user and the cached dashboard JSON are
                // cleared, so setUserDetails returns early until a dashboard response is cached
                // again.
                case R.id.btn_login:
                    AppPreferences.clearUser();
                    CacheResponse.DASHBOARD_RESPONSE = "";

                    Intent intent = new Intent(_activity, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the task this activity lives in, so
                    // back from the login screen cannot return here; finish() ends this instance
                    // as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.fade_in);
                    finish();
                    break;
                case R.id.img_menu:
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        drawer.openDrawer(GravityCompat.START);
                    }
                    break;
                // The user header, the drawer profile picture and the header avatar all open page
                // 14.
                case R.id.lyl_user:
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 14, null);
                    break;
                case R.id.img_user_profile:
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 14, null);
                    break;
                case R.id.img_user:
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 14, null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        try {
            KeyboardUtil.setupUI(this, findViewById(R.id.parent));
            // Assigned before initSession and intiView, both of which hand _activity to helpers.
            _activity = this;
            // Branch init
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    // Holds either the referring parameters or the Branch error text for the log
                    // line at the end.
                    String logMessage;
                    if (error == null) {
                        try {
                            // Explicit tag keys are tried first, and only the first key present is
                            // copied: parameters holding both MOCK_TEST_TAG and WEBINAR_TAG set
                            // only CacheResponse.MOCK_TEST_TAG. Values go into static
                            // CacheResponse fields for other code to read later.
                            if (referringParams.has("MOCK_TEST_TAG")) {
                                CacheResponse.MOCK_TEST_TAG = referringParams.getString("MOCK_TEST_TAG");
                            }
                            else if (referringParams.has("DOWNLOAD_FREE_MATERIAL_TAG")) {
                                CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG = referringParams.getString("DOWNLOAD_FREE_MATERIAL_TAG");
                            }
                            else if (referringParams.has("SCORE_CONVERTER_TAG")) {
                                CacheResponse.SCORE_CONVERTER_TAG = referringParams.getString("SCORE_CONVERTER_TAG");
                            }
                            else if (referringParams.has("POINT_CALCULATOR_TAG")) {
                                CacheResponse.POINT_CALCULATOR_TAG = referringParams.getString("POINT_CALCULATOR_TAG");
                            }
                            else if (referringParams.has("TEST_RESULT_TAG")) {
                                CacheResponse.TEST_RESULT_TAG = referringParams.getString("TEST_RESULT_TAG");
                            }
                            else if (referringParams.has("WRITING_CORRECTION_TAG")) {
                                CacheResponse.WRITING_CORRECTION_TAG = referringParams.getString("WRITING_CORRECTION_TAG");
                            }
                            else if (referringParams.has("ONLINE_COACHING_TAG")) {
                                CacheResponse.ONLINE_COACHING_TAG = referringParams.getString("ONLINE_COACHING_TAG");
                            }
                            else if (referringParams.has("GET_MY_POLICY_TAG")) {
                                CacheResponse.GET_MY_POLICY_TAG = referringParams.getString("GET_MY_POLICY_TAG");
                            }
                            else if (referringParams.has("MAKE_AN_INQUIRY_TAG")) {
                                CacheResponse.MAKE_AN_INQUIRY_TAG = referringParams.getString("MAKE_AN_INQUIRY_TAG");
                            }
                            else if (referringParams.has("CHECK_MY_VISA_TAG")) {
                                CacheResponse.CHECK_MY_VISA_TAG = referringParams.getString("CHECK_MY_VISA_TAG");
                            }

                            else if (referringParams.has("WEBINAR_TAG")) {
                                CacheResponse.WEBINAR_TAG = referringParams.getString("WEBINAR_TAG");
                            }else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("get_my_policy")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.GET_MY_POLICY_TAG = copyOfUrl;

                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("check_my_visa")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.CHECK_MY_VISA_TAG = copyOfUrl;

                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("make_inquiry")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.MAKE_AN_INQUIRY_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("online_coaching")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.ONLINE_COACHING_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("writing_correction")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.WRITING_CORRECTION_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("test_result")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.TEST_RESULT_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("point_calculator")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.POINT_CALCULATOR_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("score_converter")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.SCORE_CONVERTER_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("free_materials")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("mock_test")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.MOCK_TEST_TAG = copyOfUrl;
                            }
                            else if (referringParams.has("+non_branch_link") && referringParams.getString("+non_branch_link").contains("score_calculator")) {
                                String webUrl = referringParams.getString("+non_branch_link");
                                String copyOfUrl = webUrl.substring(referringParams.getString("+non_branch_link").lastIndexOf("=") + 1);
                                CacheResponse.SCORE_CAL_TAG = copyOfUrl;
                            }

                            if (referringParams.has("deepLinked_URL")) {
                                TextUtils.isEmpty(referringParams.getString("deepLinked_URL"));
                            }

                        } catch (Exception e) {
                            // A JSONException from getString, or any other failure in the chain,
                            // is reported with empty labels; tags copied before the failure stay
                            // set, and the log line below still runs.
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);

                        }
                        logMessage = referringParams.toString();
                    } else {
                        // On a Branch error no tags are touched and only the error message is
                        // logged.
                        logMessage = error.getMessage();
                    }
                    Log.i("BRANCH SDK", logMessage);
                }
            }, this.getIntent().getData(), this);
            intiView();
        } catch (Exception e) {
            // A failure in the Branch setup or in intiView is reported; views bound before the
            // failure stay bound.
            AppUtil.getAppUtilInstance().setException("onCreate", TAG, e);
            e.printStackTrace();
        }
    }

    /**
     * Runs once, from onCreate. It binds the views, starts the webinar label animation, shows the
     * guest or user drawer header, wires the tab and header listeners, opens the first page from
     * the launch intent, and only then attaches the drawer row listeners. A failure while binding
     * or wiring skips everything after it, drawer listeners included, because one outer try covers
     * the method; failures in the launch handling are caught by their own try.
     */
    private void intiView() {
        try {

            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            tabLayout = (RadioGroup) findViewById(R.id.tabs);
            lylUser = (LinearLayout) findViewById(R.id.lyl_user);
            lylGuestUser = (LinearLayout) findViewById(R.id.lyl_guest_user);
            txtUserName = (TextView) findViewById(R.id.txt_user_name);
            userName = txtUserName;
            txtUserEmail = (TextView) findViewById(R.id.lyl_user_email);
            imgUserProfile = (ImageView) findViewById(R.id.img_user_profile);
            btnLogin = (Button) findViewById(R.id.btn_login);
            toolLayout = (LinearLayout) findViewById(R.id.tool_layout);
            imgMenu = (ImageView) findViewById(R.id.img_menu);
            imgSupport = (ImageView) findViewById(R.id.img_support);
            imgUser = (ImageView) findViewById(R.id.img_user);
            lylBottomError = (LinearLayout) findViewById(R.id.lyl_bottom_error);
            txtErrorMsg = (TextView) findViewById(R.id.txt_error_msg);
            txtClose = (TextView) findViewById(R.id.txt_error_close);
            btnRetry = (Button) findViewById(R.id.btn_retry);
            lylHome = (LinearLayout) findViewById(R.id.lyl_home);
            lylRefer = (LinearLayout) findViewById(R.id.lyl_refer);
            fl_cart = (FrameLayout) findViewById(R.id.lyl_cart);
            lylNotify = (FrameLayout) findViewById(R.id.lyl_notify);
            lylChat = (LinearLayout) findViewById(R.id.lyl_chat);
            bottom_maintab_linear = (LinearLayout) findViewById(R.id.bottom_maintab_linear);
            bottom_forumtab_linear = (LinearLayout) findViewById(R.id.bottom_forumtab_linear);
            lyl_forum_home = (LinearLayout) findViewById(R.id.lyl_forum_home);
            lyl_topic_list = (LinearLayout) findViewById(R.id.lyl_topic_list);
            lyl_choose_category = (LinearLayout) findViewById(R.id.lyl_choose_category);
            lyl_forum_notify = (FrameLayout) findViewById(R.id.lyl_forum_notify);
            lyl_bookmarked_ques = (LinearLayout) findViewById(R.id.lyl_bookmarked_ques);
            // These five and the cart views below are public fields declared at the end of the
            // class; removeTabSelection and updateCartCount use them.
            rbHome = (RadioButton) findViewById(R.id.rb_home);
            rbRefer = (RadioButton) findViewById(R.id.rb_refer);
            rbCart = (RadioButton) findViewById(R.id.rb_cart);
            rbNotify = (RadioButton) findViewById(R.id.rb_notify);
            rbChat = (RadioButton) findViewById(R.id.rb_chat);
            nfIndicator = (View) findViewById(R.id.nf_indicator);
            custom_cart = (View) findViewById(R.id.custom_cart);
            rlCart = (RelativeLayout) findViewById(R.id.rlCart);
            txtCartCounter = (TextView) findViewById(R.id.txtCartCount);
            rb_forum_home = (RadioButton) findViewById(R.id.rb_forum_home);
            rb_topic_list = (RadioButton) findViewById(R.id.rb_topic_list);
            rb_forum_notify = (RadioButton) findViewById(R.id.rb_forum_notify);
            rb_choose_category = (RadioButton) findViewById(R.id.rb_choose_category);
            rb_bookmarked_ques = (RadioButton) findViewById(R.id.rb_bookmarked_ques);
            nav_dashboard = (LinearLayout) findViewById(R.id.nav_dashboard);
            nav_smp_question = (LinearLayout) findViewById(R.id.nav_smp_question);
            nav_videos = (LinearLayout) findViewById(R.id.nav_videos);
            nav_prac_test = (LinearLayout) findViewById(R.id.nav_prac_test);
            nav_material = (LinearLayout) findViewById(R.id.nav_material);
            nav_download = (LinearLayout) findViewById(R.id.nav_download);
            nav_score_converter = (LinearLayout) findViewById(R.id.nav_score_converter);
            nav_point_cal = (LinearLayout) findViewById(R.id.nav_point_cal);
            nav_vocab = (LinearLayout) findViewById(R.id.nav_vocab);
            nav_test_formate = (LinearLayout) findViewById(R.id.nav_test_formate);
            nav_exam_corner = (LinearLayout) findViewById(R.id.nav_exam_corner);
            nav_score_cart = (LinearLayout) findViewById(R.id.nav_score_cart);
            nav_accept_pte = (LinearLayout) findViewById(R.id.nav_accept_pte);
            nav_online_coaching = (LinearLayout) findViewById(R.id.nav_online_Coaching);
            nav_webinar = (LinearLayout) findViewById(R.id.nav_webinar);
            nav_writing_correction = (LinearLayout) findViewById(R.id.nav_writing_corection);
            nav_score_calculator = (LinearLayout) findViewById(R.id.nav_score_calculutor);
            tv_webinar_blink=(TextView)findViewById(R.id.tv_webinar_new);
            // Alpha goes from 0 to 1 over 1000 ms after a 20 ms start offset, then reverses and
            // repeats indefinitely, so the label fades in and out once every two seconds.
            Animation anim=new AlphaAnimation(0.0f,1.0f);
            anim.setDuration(1000);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            tv_webinar_blink.startAnimation(anim);
            nav_feedback = (LinearLayout) findViewById(R.id.nav_feedback);
            nav_support = (LinearLayout) findViewById(R.id.nav_support);


            // Guests see the guest header with the login button; signed-in users see the header
            // that opens page 14.
            if (AppPreferences.isGuest()) {
                lylUser.setVisibility(View.GONE);
                lylGuestUser.setVisibility(View.VISIBLE);
            } else {
                lylUser.setVisibility(View.VISIBLE);
                lylGuestUser.setVisibility(View.GONE);
            }

            // When the stored version differs from the current one the NF preference flag is set;
            // nothing in this class clears it.
            if (!AppPreferences.getVersion().equalsIgnoreCase(AppPreferences.getCurVersion())) {
                AppPreferences.setNF(true);
            }
            bottomTabView();
            onViewClick();

            AppRater.app_launched(this);
            // pendingPage stays 1 (home) unless a deep link with a known module name sets it;
            // bundleData then carries that module's catPos. The finally block below reads both.
            int pendingPage = 1;
            int pendingTab = 0;
            Bundle bundleData = new Bundle();
        try {
            // isFromNotificationIntent is true whenever the launch intent has any extras, so every
            // launch with extras takes this branch; the checks inside tell notifications, deep
            // links and other extras apart.
            if (isFromNotificationIntent()) {
            if (getIntent() != null) {
                // getExtras() is non-null here because the check above required it; a missing
                // NOTIFICATION_OBJ yields null, which TextUtils.isEmpty treats as empty.
                String mNotificationData = getIntent().getExtras().getString("NOTIFICATION_OBJ");
                String dNLink = getIntent().getStringExtra("deepLink");
                String moduleName = getIntent().getStringExtra("moduleName");
                if (!TextUtils.isEmpty(mNotificationData)) {
                    JSONObject notificationObject = new JSONObject(mNotificationData);
                    // Forum notifications carry the nine fields tested in checkWholeNullObj; when
                    // all of them read "null" the payload is handled as a general notification in
                    // the else branch.
                    if (checkWholeNullObj(notificationObject)) {

                        // Each branch below marks the notification read first and navigates only
                        // from the callback. changeNotificationStatus calls success() after a
                        // failed request, after a successful one and also when offline, so the
                        // forum page opens in all three cases unless the server reply can't be
                        // parsed.
                        String settingTypeName = notificationObject.optString("settingtypename");
                        String topicID = notificationObject.optString("topicid");
                        NetworkCallbackM networkCallback;
                        // Topic events (comment, like, dislike, approval) reopen the topic:
                        // getCmntOnTopicData fetches it by topicid.
                        if (settingTypeName.equalsIgnoreCase("CommentOnTopic") ||
                                settingTypeName.equalsIgnoreCase("DislikeTopic") ||
                                settingTypeName.equalsIgnoreCase("LikeTopic") ||
                                settingTypeName.equalsIgnoreCase("TopicApprove")) {
                            networkCallback = new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    getCmntOnTopicData(topicID);
                                }
                            };
                            changeNotificationStatus(String.valueOf(notificationObject.optString("notificationid")), networkCallback);
                        } else if (settingTypeName.equalsIgnoreCase("CommentOnPost") ||
                                settingTypeName.equalsIgnoreCase("LikePost") ||
                                settingTypeName.equalsIgnoreCase("DislikePost") ||
                                settingTypeName.equalsIgnoreCase("PostApprove")) {
                            networkCallback = new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    String topicID = notificationObject.optString("topicid");
                                    String postID = notificationObject.optString("postid");
                                    getCmntOnCmntData(topicID, postID);
                                }
                            };
                            changeNotificationStatus(String.valueOf(notificationObject.optString("notificationid")), networkCallback);

                        } else if (settingTypeName.equalsIgnoreCase("Follower")) {
                            networkCallback = new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    movetoquestionListpage();
                                }
                            };
                            changeNotificationStatus(String.valueOf(notificationObject.optString("notificationid")), networkCallback);

                        } else {
                            networkCallback = new NetworkCallbackM() {
                                @Override
                                public void success() {
                                    movetoquestionListpage();
                                }
                            };
                            changeNotificationStatus(String.valueOf(notificationObject.optString("notificationid")), networkCallback);

                        }
                    } else {
                        // All nine fields read "null", so the module and video id extras are
                        // forwarded to the home page instead of a forum page.
                        Bundle notificationBundle = new Bundle();
                        notificationBundle.putString("NOTIFICATION_MODULE", getIntent().getExtras().getString("NOTIFICATION_MODULE"));
                        notificationBundle.putString("NOTIFICATION_VIDEOID", getIntent().getExtras().getString("NOTIFICATION_VIDEOID"));
                        AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, notificationBundle);

                    }
                }else if (dNLink != null && !TextUtils.isEmpty(dNLink)) {
                    // A deep link arrives with its module in moduleName. Each known module,
                    // matched case-insensitively, gets a catPos index from 0 to 9 and a page
                    // number; for example "score_converter" gives catPos 7 and pendingPage 21, and
                    // moveToPage opens that page from the finally block. The deepLink value itself
                    // is only checked for being non-empty.
                    if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("check_my_visa")){
                        bundleData.putInt("catPos", 0);
                        pendingPage = 48;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("make_an_inquiry")){
                        bundleData.putInt("catPos", 1);
                        pendingPage = 28;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("get_my_policy")){
                        bundleData.putInt("catPos", 2);
                        pendingPage = 4;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("online_coaching")){
                        bundleData.putInt("catPos", 3);
                        pendingPage = 11;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("writing_correction")){
                        bundleData.putInt("catPos", 4);
                        pendingPage = 50;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("test_result")){
                        bundleData.putInt("catPos", 5);
                        pendingPage = 49;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("point_calculator")){
                        bundleData.putInt("catPos", 6);
                        pendingPage = 22;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("score_converter")){
                        bundleData.putInt("catPos", 7);
                        pendingPage = 21;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("download_free_material")){
                        bundleData.putInt("catPos", 8);
                        pendingPage = 43;
                    }else if(!TextUtils.isEmpty(moduleName) && moduleName.equalsIgnoreCase("mock_test")){
                        bundleData.putInt("catPos", 9);
                        pendingPage = 47;
                    }else{
                        // Unknown or empty module: home opens right away with first argument 0 and
                        // pendingPage stays 1, so the finally block opens home again only if the
                        // container is still empty.
                        AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                    }
                } else {
                    // Extras without a notification object or a deep link reach home with the
                    // NOTIFICATION_MODULE and NOTIFICATION_VIDEOID extras, either of which may be
                    // null.
                    Bundle notificationBundle = new Bundle();
                    notificationBundle.putString("NOTIFICATION_MODULE", getIntent().getExtras().getString("NOTIFICATION_MODULE"));
                    notificationBundle.putString("NOTIFICATION_VIDEOID", getIntent().getExtras().getString("NOTIFICATION_VIDEOID"));
                    AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, notificationBundle);

                }
            }
        } else {
            // No extras at all: a plain launch opens home.
            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
        }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        } finally {
            // This always runs, even after an exception in the launch handling. A deep link's
            // page opens here; home only when the launch handling opened no page itself.
            getSupportFragmentManager().executePendingTransactions();
            // Worked cases: a deep link with pendingPage 21 always reaches moveToPage; a plain
            // launch whose home page was already added skips it; a launch whose handling threw
            // before any page was added gets home from moveToPage.
            if (pendingPage != 1 || getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                moveToPage(bundleData, pendingPage, pendingTab);
            }
        }


            // Returning home from the drawer uses first argument 0, like the launch paths, while
            // every other drawer row passes 1.
            nav_dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_MENU_CLICK", "DASHBOARD_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);

                }
            });

            nav_smp_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_MOCK_TEST_MENU_CLICK", "CATEGORY_MOCK_TEST_MENU_CLICK");
                    // Guests get the login dialog. Signed-in users missing any permission in
                    // askPermission get the permission dialog, and the page can then open from
                    // onRequestPermissionsResult when an audio permission comes back granted;
                    // otherwise the last visited URL is cleared and page 47 opens, the page the
                    // mock_test deep link also targets.
                    if (!AppPreferences.isGuest()) {
                        if (!AppUtil.getAppUtilInstance().checkPermission(_activity, askPermission)) {
                            AppUtil.getAppUtilInstance().permissionDialog(_activity, askPermission, permissionMessages);
                        } else {
                            AppPreferences.setLastVisitedUrl("");
                            AppUtil.getAppUtilInstance().goToThe(_activity, 1, 47, null);
                        }
                    } else {
                        LoginDialogue("To attempt questions, you have to login first...");
                    }

                }
            });
            nav_writing_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_WRITING_CORRECTION_MENU_CLICK", "LABEL_WRITING_CORRECTION_MENU_CLICK.");
                    // No guest check here, only storage permissions. When they are missing only
                    // the dialog is shown; onRequestPermissionsResult navigates for the audio
                    // permissions alone, so a storage grant opens nothing and the row has to be
                    // tapped again.
                    if (!AppUtil.getAppUtilInstance().checkPermission(_activity, askStoragePermission)) {
                        AppUtil.getAppUtilInstance().permissionDialog(_activity, askStoragePermission, storagePermissionMessages);
                    } else {
                        // The last visited URL is cleared, as for the mock test row, before page
                        // 50 opens, the page the writing_correction deep link also targets.
                        AppPreferences.setLastVisitedUrl("");
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 50, null);
                    }


                }
            });
            // From here on the rows open their pages with no guest or permission checks; only the
            // mock test and writing correction rows above have them.
            nav_webinar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_WEBINAR_MENU_CLICK", "LABEL_WEBINAR_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 53, null);

                }
            });nav_online_coaching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(GravityCompat.START);
                IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_ONLINE_COACHING_MENU_CLICK", "LBL_ONLINE_COACHING_MENU_CLICK");
                // Page 11 is also where the online_coaching deep link leads.
                AppUtil.getAppUtilInstance().goToThe(_activity, 1, 11, null);

            }
        });
            nav_score_calculator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_SCORE_CALCULATOR_MENU_CLICK", "LABEL_SCORE_CALCULATOR_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 54, null);

                }
            });
            nav_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_VIDEOS_MENU_CLICK", "LABEL_VIDEOS_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 52, null);

                }
            });
            // This row, the material row and the accept row navigate without logging an event.
            nav_prac_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 18, null);

                }
            });
            nav_material.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 20, null);

                }
            });
            nav_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_DOWNLOAD_NOW_MENU_CLICK", "LABEL_DOWNLOAD_NOW_MENU_CLICK.");
                    // Page 43 is also the target of the download_free_material deep link.
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 43, null);

                }
            });
            nav_score_converter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_SCORE_CONVERTER_MENU_CLICK", "LABEL_SCORE_CONVERTER_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 58, null);

                }
            });
            nav_point_cal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_POINT_CALCULATOR_MENU_CLICK", "LABEL_POINT_CALCULATOR_MENU_CLICK.");
                    // Page 22 is also the target of the point_calculator deep link.
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 22, null);

                }
            });
            nav_vocab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_VOCAB_MENU_CLICK", "LABEL_VOCAB_MENU_CLICK.");
                AppUtil.getAppUtilInstance().goToThe(_activity, 1, 23, null);

                }
            });
            nav_test_formate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_TEST_FORMAT_MENU_CLICK", "LABEL_TEST_FORMAT_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 24, null);

                }
            });
            nav_exam_corner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_EXAM_CORNER_MENU_CLICK", "LABEL_EXAM_CORNER_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 25, null);

                }
            });
            nav_score_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_IELTS_SCORE_CARD_MENU_CLICK", "LABEL_IELTS_SCORE_CARD_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 26, null);

                }
            });
            nav_accept_pte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 27, null);

                }
            });
            nav_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_SUPPORT_MENU_CLICK", "LABEL_FEEDBACK_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 31, null);

                }
            });

            nav_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_FEEDBACK_MENU_CLICK", "LABEL_SUPPORT_MENU_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 30, null);



                }
            });
        } catch (Exception e) {
            // Reports a failure from binding or listener setup; views bound before it keep
            // working, and fields after it stay null.
            AppUtil.getAppUtilInstance().setException("intiView", TAG, e);
            e.printStackTrace();
        }
    }

    private boolean isFromNotificationIntent(){
        // True whenever the launch intent carries any extras at all, not only for notifications.
        boolean isFromNotification = false;
        if(getIntent() != null && getIntent().getExtras() != null ){
            isFromNotification = true;
        }
        return isFromNotification;
    }

    /*Opens the page chosen from the launch intent*/
    private void moveToPage(Bundle bundleData, int pendingPage, int pendingTab) {
        try {
            // Home is opened with first argument 0; every other page uses 1.
            if (pendingPage == 1) {
                IELTSTutorial.getInstance().trackEvent("CLICK", "Dashboard Screen", "DASHBOARD_MENU_CLICK.");
                AppUtil.getAppUtilInstance().goToThe(_activity, 0, pendingPage, bundleData);

            } else if (CacheResponse.URLList.isEmpty()) {
                // On a cold start the home page has not loaded the dashboard, whose urlList gives
                // the linked pages their addresses: it is loaded first, and the page opens after.
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                DashboardFragment.requestDashboard(_activity, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onSuccessResponse("");
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // A reply that can't be parsed leaves the URL list as it was; the
                            // exception is printed and the page opens anyway.
                            DashboardFragment.storeUrlList(CacheResponse.getDashboard(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, pendingPage, bundleData);
                    }
                });
            } else {
                // The URL list is already filled, for instance after the home page has loaded
                // once, so the page opens at once.
                IELTSTutorial.getInstance().trackEvent("CLICK", "Dashboard Screen", "DASHBOARD_MENU_CLICK.");
                AppUtil.getAppUtilInstance().goToThe(_activity, 1, pendingPage, bundleData);

            }
        } catch (Exception e) {
            // Any failure falls back to home, still passing the deep link's bundle.
            e.printStackTrace();
            IELTSTutorial.getInstance().trackEvent("CLICK", "Dashboard Screen", "DASHBOARD_MENU_CLICK.");
            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, bundleData);

        }
    }

    private boolean checkWholeNullObj(JSONObject nObject) {
        // Returns true when at least one of the nine fields does not read "null", ignoring case. A
        // missing key gives optString's empty default, which also counts, so false needs all nine
        // keys to read "null".
        boolean checkFlag = false;
        String topicID = nObject.optString("topicid");
        String settingTypeName = nObject.optString("settingtypename");
        String userIDBy = nObject.optString("userid_by");
        String postID = nObject.optString("postid");
        String userID = nObject.optString("userid");
        String userName = nObject.optString("username");
        String settingTypeID = nObject.optString("settingtypeid");
        String notiTypeId = nObject.optString("notitypeid");
        String notificationId = nObject.optString("notificationid");
        if (!topicID.equalsIgnoreCase("null") || !settingTypeName.equalsIgnoreCase("null") ||
                !userIDBy.equalsIgnoreCase("null") || !postID.equalsIgnoreCase("null") ||
                !userID.equalsIgnoreCase("null") ||
                !userName.equalsIgnoreCase("null") || !settingTypeID.equalsIgnoreCase("null") ||
                !notiTypeId.equalsIgnoreCase("null") || !notificationId.equalsIgnoreCase("null")) {
            checkFlag = true;


        }

        return checkFlag;
    }

    //...............method to mark notification as read...............//
    private void changeNotificationStatus(String nID, NetworkCallbackM networkCallback) {
        // nID goes into the query string and the request carries no body. The callback runs after
        // a failed request, after a successful one and immediately when offline, so callers treat
        // it as "continue", not "succeeded".
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                String url = ServerRequest.CHANGE_NOTIFICATION_STATUS + "?" + "notificationid=" + nID;
                ServerRequest.POST_JSON_REQUEST(url, null, new ServerRequest.ApiResponse() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            networkCallback.success();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String strResponse) {
                        try {
                            // The reply is parsed only as a check that it is a JSON object; if it
                            // is not, the parse or the cast throws and success() is skipped, so
                            // the notification's page never opens.
                            JsonParser parser = new JsonParser();
                            JsonObject rootOBJ = (JsonObject) parser.parse(strResponse);
                            Gson gson = new Gson();
                            networkCallback.success();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }
                    }
                });
            } else {
                // not Internet connection
                networkCallback.success();
                // success() runs before this message, so a topic or post fetch started by it also
                // finds no connection and shows the same message again.
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        }

    }

    /**
     * Fetches page 1 of at most 10 topics for the given topic id, sent as catid, and opens the
     * first topic returned.
     */
    private void getCmntOnTopicData(String catID) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                GetTopicDetailPostObj obj = new GetTopicDetailPostObj();
                obj.setPageNo(String.valueOf(1));
                obj.setPageSize(String.valueOf(10));
                obj.setCatid(catID);
                JSONObject postObj = new JSONObject();
                // If Gson's JSON can't be turned into a JSONObject, the empty object created above
                // is posted instead.
                try {
                    String clientObjString = new Gson().toJson(obj);
                    postObj = new JSONObject(clientObjString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                }


                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_TOPIC_DETAILS, postObj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // A failed request opens home and then the question list.
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                            movetoquestionListpage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }

                    }

                    @Override
                    public void onSuccessResponse(String strResponse) {
                        try {
                            JsonParser parser = new JsonParser();
                            JsonObject rootOBJ = (JsonObject) parser.parse(strResponse);
                            Gson gson = new Gson();
                            ForumQuestionResponse questionResponse = gson.fromJson(rootOBJ, ForumQuestionResponse.class);
                            // Only the first topic in data is used; a false flag, null data or an
                            // empty list each fall back to the question list.
                            if (questionResponse.isFlag()) {
                                if (questionResponse.getData() != null) {
                                    if (questionResponse.getData().size() > 0) {
                                        ForumQuestionResponse.DataBean dataBean = questionResponse.getData().get(0);
                                        movetoTopicDetailsPage(dataBean);
                                    } else {
                                        movetoquestionListpage();
                                    }
                                } else {
                                    movetoquestionListpage();
                                }
                            } else {
                                movetoquestionListpage();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                            // A malformed reply is reported and still lands on the question list.
                            movetoquestionListpage();
                        }
                    }
                });
            } else {
                // not Internet connection
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        }

    }

    /**
     * Fetches the post identified by topic id and post id; the first entry of data opens the
     * comment details page, anything else the question list.
     */
    private void getCmntOnCmntData(String catID, String postID) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                GetPostDetailPostObj obj = new GetPostDetailPostObj();
                obj.setPost_Topic_ID(catID);
                obj.setPost_ID(postID);
                JSONObject postObj = new JSONObject();
                try {
                    String clientObjString = new Gson().toJson(obj);
                    postObj = new JSONObject(clientObjString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_POST_DETAILS, postObj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                            movetoquestionListpage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }


                    }

                    @Override
                    public void onSuccessResponse(String strResponse) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(strResponse);
                            Gson gson = new Gson();
                            ForumFCMCmntResponse fcmCmntResponse = gson.fromJson(jsonObject, ForumFCMCmntResponse.class);
                            if (fcmCmntResponse.isFlag()) {
                                if (fcmCmntResponse.getData() != null) {
                                    if (fcmCmntResponse.getData().size() > 0) {
                                        ForumFCMCmntResponse.DataBean dataBean = fcmCmntResponse.getData().get(0);
                                        try {
                                            movetoCommentDetailsPage(gson, dataBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                                            movetoquestionListpage();
                                        }
                                    } else {
                                        movetoquestionListpage();
                                    }
                                } else {
                                    movetoquestionListpage();
                                }
                            } else {
                                movetoquestionListpage();
                            }

                        } catch (Exception e) {
                            // Unlike the topic fetch, a malformed reply here is only reported and
                            // no page opens.
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                        }
                    }
                });
            } else {
                // not Internet connection
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        }

    }

    /**
     * Page 39 receives the topic serialized back to JSON under "data", since the Bundle carries a
     * string rather than the bean.
     */
    private void movetoTopicDetailsPage(ForumQuestionResponse.DataBean bean) {
        String jobj = new Gson().toJson(bean);
        Bundle b = new Bundle();
        b.putString("from", "Questions_List");
        b.putString("data", jobj);
        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 39, b);
    }

    /**
     * Same hand-off for a post, reusing the caller's Gson, to page 40.
     */
    private void movetoCommentDetailsPage(Gson gson, ForumFCMCmntResponse.DataBean dataBean) {
        String jobj = gson.toJson(dataBean);
        Bundle b = new Bundle();
        b.putString("from", "Questions_DetailsPage");
        b.putString("data", jobj);
        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 40, b);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // _activity is set again on each resume, as in onCreate and onStart.
            _activity = this;
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        }
    }

    /**
     * Asks the server for the cart count and, when data holds a non-empty cartCount, stores it in
     * preferences and shows it on the cart badge. An empty count leaves both unchanged; request
     * failures are only reported, and without a connection a snack message is shown.
     */
    public void updateCartCount() {
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

            ServerRequest.GET_AUTH_REQUEST(ServerRequest.GET_CART_COUNT, new ServerRequest.ApiResponse() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtil.getAppUtilInstance().setException("sendToServer:onErrorResponse", TAG, error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccessResponse(String response) {
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject rootOBJ = (JsonObject) parser.parse(response);
                        // A JSON null data field skips the update.
                        if (!rootOBJ.get("data").isJsonNull()) {
                            JsonObject dataOBJ = rootOBJ.getAsJsonObject("data");
                            // Read as a string, so a numeric 3 arrives as "3".
                            String cartCount = dataOBJ.get("cartCount").getAsString();
                            if (!TextUtils.isEmpty(cartCount)) {
                                AppPreferences.setCartCount(cartCount);
                                txtCartCounter.setText(cartCount);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // not Internet connection
            AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            _activity = this;
            // Logs a "Home Screen" view each time the activity becomes visible, including returns
            // from other activities.
            IELTSTutorial.getInstance().trackScreenView("Home Screen");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows errorMsg in the bottom sheet and expands it. Dragging is undone by forcing the sheet
     * back to expanded, so it closes only through Retry, Close or a back press. Each call creates
     * the behaviour and listeners anew, replacing those from the previous call and from
     * onViewClick.
     */
    public void onErrorPage(String errorMsg, final ClickAction clickAction) {
        try {

            sheetBehavior = BottomSheetBehavior.from(lylBottomError);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            txtErrorMsg.setText(errorMsg);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet collapses before clickAction runs, so an action that fails again
                    // and calls onErrorPage expands it once more.
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    clickAction.onClick();
                }
            });
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close collapses the sheet and leaves the failed page through getBackToThe.
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    AppUtil.getAppUtilInstance().getBackToThe(_activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onErrorPage", TAG, e);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try {

            item.getItemId();
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onNavigationItemSelected", TAG, e);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                case AppUtil.PERMISSION_REQUEST_CODE:
                    Log.d("Permission", "permissions");
                    for (int i = 0; i < permissions.length; i++) {
                        // RECORD_AUDIO and MODIFY_AUDIO_SETTINGS share one case. If both appear in
                        // the result, page 47 is opened only once. Guests are not
                        // navigated at all.
                        switch (permissions[i]) {

                            case Manifest.permission.RECORD_AUDIO:
                            case Manifest.permission.MODIFY_AUDIO_SETTINGS:
                                if (!AppPreferences.isGuest()) {
                                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 47, null);
                                    return;
                                }

                                break;


                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fills preferences and the drawer header from a dashboard response, but only once a dashboard
     * response is cached; with CacheResponse.DASHBOARD_RESPONSE empty, for example after the login
     * button cleared it, the call does nothing.
     */
    public void setUserDetails(DashboardResponse data) {
        try {
            if (TextUtils.isEmpty(CacheResponse.DASHBOARD_RESPONSE)) {
                return;
            }
            // Guests get their stored user cleared and the name "Guest"; no view is touched.
            if (AppPreferences.isGuest()) {
                AppPreferences.setUser(null);
                AppPreferences.setUserName("");
                AppPreferences.setURL("");
                AppPreferences.setName("Guest");
            } else {
                UserData userData = data.getData().getUserInfo();
                String Profile_URL = userData.getProfilePicture();
                AppPreferences.setURL(Profile_URL);
                // The URL is stored and read back, so both Glide loads use the value
                // AppPreferences returns.
                String PROFILE_URL = AppPreferences.getURL();
                // "Male" in any letter case gets the male placeholder; any other value, an empty
                // gender included, gets the female one. The drawer and header avatars both load
                // the same picture cropped to a circle.
                if (!TextUtils.isEmpty(AppPreferences.getGender()) && AppPreferences.getGender().equalsIgnoreCase("Male")) {
                    Glide.with(getApplicationContext()).load(PROFILE_URL).apply(new RequestOptions().placeholder(R.drawable.ic_user_pic).circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUserProfile);
                    Glide.with(getApplicationContext()).load(PROFILE_URL).apply(new RequestOptions().placeholder(R.drawable.ic_user_pic).circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUser);
                } else {
                    Glide.with(getApplicationContext()).load(PROFILE_URL).apply(new RequestOptions().placeholder(R.drawable.ic_female_profile_pic).circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUserProfile);
                    Glide.with(getApplicationContext()).load(PROFILE_URL).apply(new RequestOptions().placeholder(R.drawable.ic_female_profile_pic).circleCrop().dontAnimate().priority(Priority.HIGH)).into(imgUser);
                }
                // The birth date is reformatted from FORMATTER2 to FORMATTER before the user is
                // saved. A date FORMATTER2 can't parse throws, and the catch then skips saving the
                // user and setting the name and email.
                if (!TextUtils.isEmpty(userData.getDateOfBirth())) {
                    Date _date = AppUtil.FORMATTER2.parse(userData.getDateOfBirth());
                    String newDate = AppUtil.FORMATTER.format(_date);
                    userData.setDateOfBirth(newDate);
                }
                AppPreferences.setUser(userData);
                // The email is saved as the user name preference, and the picture URL is written
                // again from the same userData.
                AppPreferences.setUserName(userData.getEmailAddress());
                AppPreferences.setURL(userData.getProfilePicture());
                AppPreferences.setName(userData.getName());
                txtUserName.setText(userData.getName());
                txtUserEmail.setText(userData.getEmailAddress());
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("setUserDetails", TAG, e);
            e.printStackTrace();
        }
    }

    private void onViewClick() {
        // Routes header and drawer-header clicks to onClick and menu selections to
        // onNavigationItemSelected.
        try {


            imgUserProfile.setOnClickListener(this);
            lylUser.setOnClickListener(this);
            btnLogin.setOnClickListener(this);
            imgMenu.setOnClickListener(this);
            imgSupport.setOnClickListener(this);
            imgUser.setOnClickListener(this);
            btnRetry.setOnClickListener(this);
            txtClose.setOnClickListener(this);
            // A null tint list lets the menu icons keep their own colours instead of the
            // NavigationView tint.
            navigationView.setItemIconTintList(null);
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("onViewClick", TAG, e);
            e.printStackTrace();
        }
    }

    //    Bottom TAB  View

    private void bottomTabView() {
        // Main-bar radio buttons and their containers both get listeners, so a tap on either the
        // button or the area around it navigates.
        try {
            rbHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_HOME_CLICK", "BOTTOM HOME CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 1, null);
                }
            });

            rbRefer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_REFER_CLICK", "BOTTOM REFER CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 33, null);
                }
            });

            rbCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_CART_CLICK", "BOTTOM CART CLICK FROM DASHBOARD PAGE");
                    if (!AppPreferences.isGuest()) {
                        IELTSTutorial.getInstance().trackEvent("Click", "VIEW CART", "cart");
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 19, null);
                    } else {
                        LoginDialogue("Please login before checkout...");

                    }

                }
            });

            rbNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_NOTIFICATION_CLICK", "BOTTOM NOTIFICATION CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 34, null);
                }
            });

            rbChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat offers a pop-up choice between live support and the forum instead of
                    // navigating.
                    popUpMenuItem();
                }
            });

            lylHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_HOME_CLICK", "BOTTOM HOME CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 1, null);

                }
            });
            lylRefer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_REFER_CLICK", "BOTTOM REFER CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 33, null);
                }
            });
            fl_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_CART_CLICK", "BOTTOM CART CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 19, null);
                }
            });

            lylNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_NOTIFICATION_CLICK", "BOTTOM NOTIFICATION CLICK FROM DASHBOARD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 34, null);
                }
            });

            lylChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popUpMenuItem();
                }
            });

            // Forum bar: home, topic list, notifications, categories and bookmarks, each with the
            // same navigation on the container and on its radio button.
            lyl_forum_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("Click", "VIEW DASHBOARD", "home");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 1, null);
                }
            });

            lyl_topic_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movetoquestionListpage();
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_ASK_QUESTION_CLICK", "ASK QUESTION CLICK FROM LEFT SIDE MENU.");
                }
            });

            lyl_forum_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forum notifications and bookmarks need an account; guests only get a toast.
                    if ((AppPreferences.isGuest())) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 41, null);
                        IELTSTutorial.getInstance().trackEvent("CLICK", "FORUM_NOTIFICATION_CLICK", "FORUM_NOTIFICATION_CLICK");
                    }

                }
            });

            lyl_choose_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_CHOOSE_CLICK", "CHOOSE CATEGORY CLICK");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 37, null);

                }
            });

            lyl_bookmarked_ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((AppPreferences.isGuest())) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_CHOOSE_CLICK", "CHOOSE CATEGORY CLICK");
                        // ForumBookmarkedListFragment's static pageInt is set back to 1 before
                        // page 42 opens.
                        ForumBookmarkedListFragment.pageInt = 1;
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 42, null);
                    }
                }
            });

            rb_forum_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("Click", "VIEW DASHBOARD", "home");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 1, null);
                }
            });

            rb_topic_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movetoquestionListpage();
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_ASK_QUESTION_CLICK", "ASK QUESTION CLICK FROM LEFT SIDE MENU.");
                }
            });

            rb_forum_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((AppPreferences.isGuest())) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 41, null);
                        IELTSTutorial.getInstance().trackEvent("CLICK", "FORUM_NOTIFICATION_CLICK", "FORUM_NOTIFICATION_CLICK");
                    }
                }
            });

            rb_choose_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_CHOOSE_CLICK", "CHOOSE CATEGORY CLICK");
                    AppUtil.getAppUtilInstance().goToThe(_activity, 1, 37, null);
                }
            });

            rb_bookmarked_ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((AppPreferences.isGuest())) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        IELTSTutorial.getInstance().trackEvent("CLICK", "BOOKMARK_LIST_CLICK", "BOOKMARK_LIST_CLICK");
                        ForumBookmarkedListFragment.pageInt = 1;
                        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 42, null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("bottomTabView", TAG, e);
        }
    }

    /**
     * Opens the question list, page 38, once a forum category has been chosen; with no stored
     * category the category page 37 opens with a toast instead. ForumQuestionsListFragment's
     * static pageInt is set to 1 before page 38 opens.
     */
    private void movetoquestionListpage() {

        if (AppPreferences.getChoosedCategory().isEmpty()) {
            AppUtil.getAppUtilInstance().goToThe(_activity, 1, 37, null);
            CommonUses.showToast(_activity, "Please Choose Category First !");
        } else {
            ForumQuestionsListFragment.pageInt = 1;
            AppUtil.getAppUtilInstance().goToThe(_activity, 1, 38, null);
        }
    }

//     pop-up Menu  method

    private void popUpMenuItem() {
        try {
            // Anchored to rbChat even when lylChat opened the menu.
            PopupMenu popupMenu = new PopupMenu(DashboardActivity.this, rbChat);
            popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Returning true marks the item handled; unknown items return false.
                    switch (menuItem.getItemId()) {
                        case R.id.chatSupport:
                            IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_CHAT LIVE CLICK", "BOTTOM CHAT LIVE CLICK FROM DASHBOARD PAGE");
                            supportUserUsingTawkToChat();
                            return true;
                        case R.id.forumChat:
                            IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BOTTOM_FORUM_CLICK", "BOTTOM FORUM CLICK FROM DASHBOARD PAGE");
                            movetoquestionListpage();
                            return true;
                        default:
                            return false;
                    }
                }
            });
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void supportUserUsingTawkToChat() {
        // Opens page 59; it is public so other code can open it as well.
        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 59, null);
    }

    /**
     * Shows msg in a dialog that back presses and outside taps can't dismiss, only its cancel icon
     * or the login link. Logging in clears the user, the cached dashboard and
     * CacheResponse.IS_CALL, then starts LoginActivity in a fresh task and finishes this activity.
     */
    public void LoginDialogue(String msg) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(_activity).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // No title and a transparent window background let the inflated layout supply the
            // whole look.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) this._activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_login_dailog, null);
            TextView txtMsg = (TextView) dialogView.findViewById(R.id.txtMsg);
            TextView txt_login = (TextView) dialogView.findViewById(R.id.txt_login);
            ImageView img_ielts_cancel = (ImageView) dialogView.findViewById(R.id.img_ielts_cancel);
            txtMsg.setText(msg);
            img_ielts_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            txt_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPreferences.clearUser();
                    CacheResponse.DASHBOARD_RESPONSE = "";
                    CacheResponse.IS_CALL = false;
                    Intent intent = new Intent(_activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    _activity.startActivity(intent);
                    _activity.overridePendingTransition(0, R.anim.fade_in);
                    _activity.finish();
                }
            });

            alertDialog.setView(dialogView);
            alertDialog.show();
            Window window = alertDialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Width is 95% of the display width, set after show(): on a display 1080 pixels wide
            // the dialog is 1026 pixels wide, while the height wraps its content.
            window.setLayout((int) (width * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openForumBottomTab() {
        // Switches to the forum tab bar; openMainBottomTab reverses it.
        bottom_forumtab_linear.setVisibility(View.VISIBLE);
        bottom_maintab_linear.setVisibility(View.GONE);
    }

    public void openMainBottomTab() {
        bottom_forumtab_linear.setVisibility(View.GONE);
        bottom_maintab_linear.setVisibility(View.VISIBLE);
    }

    /**
     * Marks one tab as selected for a page number by checking its radio button and painting its
     * container white, with the others in bg_gray. Pages 1, 33, 19, 34 and 35 select main-bar tabs
     * and 41, 38, 37 and 42 forum-bar tabs; page 36 unchecks the whole forum bar. Each case
     * touches one bar only, so the other bar keeps its state.
     */
    public void removeTabSelection(int position) {
        try {
            switch (position) {
                case 1:
                    rbHome.setChecked(true);
                    rbRefer.setChecked(false);
                    rbCart.setChecked(false);
                    rbNotify.setChecked(false);
                    rbChat.setChecked(false);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    // The cart tab is painted through custom_cart rather than its fl_cart
                    // container.
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 33:
                    rbHome.setChecked(false);
                    rbRefer.setChecked(true);
                    rbCart.setChecked(false);
                    rbNotify.setChecked(false);
                    rbChat.setChecked(false);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                // Page 36 leaves every forum tab unchecked and gray.
                case 36:
                    rb_forum_home.setChecked(false);
                    rb_topic_list.setChecked(false);
                    rb_forum_notify.setChecked(false);
                    rb_choose_category.setChecked(false);
                    rb_bookmarked_ques.setChecked(false);
                    lyl_forum_home.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_topic_list.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_forum_notify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_choose_category.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_bookmarked_ques.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 41:
                    rb_forum_home.setChecked(false);
                    rb_topic_list.setChecked(false);
                    rb_forum_notify.setChecked(true);
                    rb_choose_category.setChecked(false);
                    rb_bookmarked_ques.setChecked(false);
                    lyl_forum_home.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_topic_list.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_forum_notify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lyl_choose_category.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_bookmarked_ques.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 38:
                    rb_forum_home.setChecked(false);
                    rb_topic_list.setChecked(true);
                    rb_forum_notify.setChecked(false);
                    rb_choose_category.setChecked(false);
                    rb_bookmarked_ques.setChecked(false);
                    lyl_forum_home.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_topic_list.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lyl_forum_notify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_choose_category.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_bookmarked_ques.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 37:
                    rb_forum_home.setChecked(false);
                    rb_topic_list.setChecked(false);
                    rb_forum_notify.setChecked(false);
                    rb_choose_category.setChecked(true);
                    rb_bookmarked_ques.setChecked(false);
                    lyl_forum_home.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_topic_list.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_forum_notify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_choose_category.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lyl_bookmarked_ques.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 42:
                    rb_forum_home.setChecked(false);
                    rb_topic_list.setChecked(false);
                    rb_forum_notify.setChecked(false);
                    rb_choose_category.setChecked(false);
                    rb_bookmarked_ques.setChecked(true);
                    lyl_forum_home.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_topic_list.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_forum_notify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_choose_category.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lyl_bookmarked_ques.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    break;
                case 19:
                    rbHome.setChecked(false);
                    rbRefer.setChecked(false);
                    rbCart.setChecked(true);
                    rbNotify.setChecked(false);
                    rbChat.setChecked(false);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 34:
                    rbHome.setChecked(false);
                    rbRefer.setChecked(false);
                    rbCart.setChecked(false);
                    rbNotify.setChecked(true);
                    rbChat.setChecked(false);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
                case 35:
                    rbHome.setChecked(false);
                    rbRefer.setChecked(false);
                    rbCart.setChecked(false);
                    rbNotify.setChecked(false);
                    rbChat.setChecked(true);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.white));
                    break;
                // Any page without a case clears the main bar and leaves the forum bar as it was.
                default:
                    rbHome.setChecked(false);
                    rbRefer.setChecked(false);
                    rbCart.setChecked(false);
                    rbNotify.setChecked(false);
                    rbChat.setChecked(false);
                    lylHome.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylRefer.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    custom_cart.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylNotify.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    lylChat.setBackgroundColor(ContextCompat.getColor(_activity, R.color.bg_gray));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("removeTabSelection", TAG, e);
        }
    }

    /**
     * Public so other code can reach the main-bar buttons, the cart badge and the notification
     * indicator; intiView binds all of them except lylOfferView, which is not bound here.
     */
    public RadioButton rbHome, rbRefer, rbCart, rbNotify, rbChat;
    /**
     * Cart badge text that updateCartCount writes.
     */
    public TextView txtCartCounter;
    public View nfIndicator, custom_cart;
    public RelativeLayout rlCart;
    public LinearLayout lylOfferView;

    public void openCart(View view) {
    }
}
