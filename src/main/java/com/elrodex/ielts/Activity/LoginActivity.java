/*
 * Runs the sign-in screen. onCreate wires five clickable views to onClick, which dispatches on the
 * view id. A normal login goes loginValidation → login, which posts through ServerRequest. On
 * success the reply is parsed into an AuthToken, saveSession writes the preferences and
 * openDashboard replaces the whole task with the dashboard. Guest login takes the same path with
 * an empty body and blank credentials. A failed request shows the server's reason with a retry
 * action that calls login again with the same arguments. The forgot-password and login-help
 * dialogs are side paths that never touch the session.
 */
package com.elrodex.ielts.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.IntroFragment.IntroSlidesDialog;
import com.elrodex.ielts.Model.AuthToken;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Signs the user in (e-mail and the password the server mailed), or in as a guest, and stores the
 * session the other screens read: the login and guest flags, remember-me and its expiry date
 * ("dd-MM-yyyy"), the token, the user name and the password. A dynamic link's deepLink and
 * moduleName are handed on to the dashboard.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Kept as the Context for the anonymous listeners and callbacks, where this would mean the
     * inner class.
     */
    private Activity _activity;
    private EditText edtEmail, edtPassword;
    private Button btnLogin;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must be set before any listener is attached, because every handler below uses it.
        _activity = this;
        edtEmail = findViewById(R.id.edt_login_email);
        edtPassword = findViewById(R.id.edt_login_password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.txt_forgot_password).setOnClickListener(this);
        findViewById(R.id.txt_login_help).setOnClickListener(this);
        findViewById(R.id.txt_login_as_guest).setOnClickListener(this);
        findViewById(R.id.txt_sign_up).setOnClickListener(this);
        // The intro slides are shown on top of the login form only while the preference asks for
        // them.
        if (AppPreferences.isShowIntro()) {
            new IntroSlidesDialog().show(getSupportFragmentManager(), "intro");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, including a return from the register screen.
        IELTSTutorial.getInstance().trackScreenView("Login Screen");
    }

    @Override
    public void onClick(View view) {
        try {
            AppUtil.getAppUtilInstance().avoidDoubleClick(view);
            switch (view.getId()) {
                case R.id.btn_login:
                    IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "LOGIN", "CLICK ON LOGIN");
                    loginValidation();
                    break;
                case R.id.txt_forgot_password:
                    IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "FORGET_PASSWORD_CLICK", "CLICK ON FORGET PASSWORD FROM LOGIN SCREEN");
                    forgotPasswordDialog();
                    break;
                case R.id.txt_login_help:
                    IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "LOGIN_HELP", "CLICK_ON_LOGIN_HELP.");
                    loginHelpDialog();
                    break;
                case R.id.txt_login_as_guest:
                    IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "LOGIN_AS_GUEST", "CLICK_ON_LOGIN_AS_GUEST.");
                    // A guest logs in with the JSON body {}, an empty e-mail and an empty
                    // password, so saveSession stores "" as the user name and the password.
                    login(ServerRequest.GUEST_LOGIN, new JSONObject(), "", "", true);
                    break;
                case R.id.txt_sign_up:
                    IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "REGISTER_FROM_LOGIN", "REGISTER CLICK FROM LOGIN PAGE.");
                    startActivity(new Intent(_activity, RegisterActivity.class));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    /**
     * Checks run in order and only the first failure is shown on its field. For example, "a@b" is
     * not empty but fails the e-mail pattern because the domain has no dot, so no request is sent.
     */
    private void loginValidation() throws Exception {
        String email = edtEmail.getText().toString().trim();
        // The password is not trimmed, so it is sent exactly as typed; a password of only spaces
        // passes the empty check.
        String password = edtPassword.getText().toString();
        if (email.length() == 0) {
            AppUtil.getAppUtilInstance().errorMsg(edtEmail, "Enter your email id");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtil.getAppUtilInstance().errorMsg(edtEmail, "Enter valid email id");
        } else if (password.length() == 0) {
            AppUtil.getAppUtilInstance().errorMsg(edtPassword, "Enter your password");
        } else {
            JSONObject parameters = new JSONObject();
            parameters.put("grant_type", "password");
            parameters.put("username", email);
            parameters.put("password", password);
            login(ServerRequest.USER_LOGIN, parameters, email, password, false);
        }
    }

    /**
     * With no connection, only a snack is shown: no dialog appears and nothing is sent. The retry
     * action calls this method again, so each retry checks the connection again.
     */
    private void login(final String url, final JSONObject parameters, final String email, final String password, final boolean guest) {
        if (!AppUtil.getAppUtilInstance().isInternetAvailable()) {
            AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            return;
        }
        AppUtil.getAppUtilInstance().processDialog(_activity, "Please wait...");
        ServerRequest.POST_JSON_REQUEST(url, parameters, new ServerRequest.ApiResponse() {
            @Override
            public void onSuccessResponse(String response) {
                try {
                    // The progress dialog is dismissed before parsing, so a parse failure does not
                    // leave it on screen.
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    AuthToken token = new Gson().fromJson(response, AuthToken.class);
                    // saveSession parses expires_in before it writes any preference. A non-numeric
                    // value, or a null token from an empty body, throws before anything is stored.
                    // The stored session therefore stays as it was, and the generic snack is
                    // shown.
                    saveSession(token, email, password, guest);
                    openDashboard();
                } catch (Exception e) {
                    AppUtil.getAppUtilInstance().setException("login:onSuccessResponse", TAG, e);
                    AppUtil.getAppUtilInstance().snackMsg(_activity, "Something went wrong, Please try after some time.");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                // The snack's action repeats the same request with the same URL, body and
                // credentials.
                AppUtil.getAppUtilInstance().snackAction(_activity, errorMessage(error), new ClickAction() {
                    @Override
                    public void onClick() {
                        login(url, parameters, email, password, guest);
                    }
                });
            }
        });
    }

    /**
     * The server's reason (error_description or message) when it sent one.
     */
    private String errorMessage(VolleyError error) {
        // Every failure falls back to the generic text. This covers a timeout or no connection (no
        // networkResponse), a body that is not a JSON object, and an object with neither
        // error_description nor message. Example: {"error_description":"Invalid user"} gives
        // "Invalid user".
        try {
            JsonObject object = (JsonObject) new JsonParser().parse(
                    new String(error.networkResponse.data, StandardCharsets.UTF_8));
            if (object.has("error_description")) {
                return object.get("error_description").getAsString();
            }
            return object.get("message").getAsString();
        } catch (Exception e) {
            return "Something went wrong, Please try after some time.";
        }
    }

    /**
     * The expiry is the current time plus expires_in seconds. For example, "3600" at 10:15 stores
     * 11:15 of the same day, formatted by AppUtil.FORMATTER.
     */
    private void saveSession(AuthToken token, String email, String password, boolean guest) {
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.SECOND, Integer.parseInt(token.getExpires_in()));
        AppPreferences.setToken(token.getAccess_token());
        AppPreferences.setTokenType(token.getToken_type());
        AppPreferences.setRefreshToken(token.getRefresh_token());
        AppPreferences.setExpireTime(AppUtil.FORMATTER.format(expiry.getTime()));
        // The guest flag and the logged-in flag are always opposite after a login.
        AppPreferences.setGuest(guest);
        AppPreferences.setISLoggedIN(!guest);
        // A guest session is not remembered: the next launch asks again.
        AppPreferences.setRemember(!guest);
        AppPreferences.setUserName(email);
        AppPreferences.setPassword(password);
        // Empties the cached dashboard reply, so nothing cached for the earlier session stays in
        // it.
        CacheResponse.DASHBOARD_RESPONSE = "";
    }

    private void openDashboard() {
        Intent intent = new Intent(_activity, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK removes the login screen and everything beneath it, so Back
        // from the dashboard does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The deep-link values are copied only when this screen was started with extras. An absent
        // key is passed on as a null extra.
        if (getIntent().getExtras() != null) {
            intent.putExtra("deepLink", getIntent().getStringExtra("deepLink"));
            intent.putExtra("moduleName", getIntent().getStringExtra("moduleName"));
        }
        startActivity(intent);
        // No enter animation; fade_in is used as the exit animation of this screen.
        overridePendingTransition(0, R.anim.fade_in);
        finish();
    }

    private void forgotPasswordDialog() {
        final EditText edtForgotEmail = new EditText(_activity);
        edtForgotEmail.setHint("Enter your email id");
        edtForgotEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The dialog starts with whatever is in the login e-mail field.
        edtForgotEmail.setText(edtEmail.getText());
        final AlertDialog dialog = new AlertDialog.Builder(_activity)
                .setTitle("Forgot Password")
                .setView(edtForgotEmail)
                .setPositiveButton("SEND MAIL", null)
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "FORGET_CANCEL", "FORGET_CANCEL");
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = edtForgotEmail.getText().toString().trim();
                // The text is trimmed first; an empty field fails the pattern and the dialog stays
                // open.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    edtForgotEmail.setError("Enter valid email id");
                    return;
                }
                IELTSTutorial.getInstance().trackEvent("IELTS_LOGIN", "FORGOT_PASSWORD_SEND_MAIL", "FORGOT_PASSWORD_SEND_MAIL");
                // The dialog closes before the request, and progress is shown by the process
                // dialog instead.
                dialog.dismiss();
                sendForgotPassword(email);
            }
        });
    }

    private void sendForgotPassword(String email) {
        try {
            JSONObject parameters = new JSONObject();
            // A JSONException from put skips the request and is caught by the outer handler.
            parameters.put("EmailId", email);
            AppUtil.getAppUtilInstance().processDialog(_activity, "Please wait...");
            ServerRequest.POST_JSON_REQUEST(ServerRequest.FORGOT_PASSWORD, parameters, new ServerRequest.ApiResponse() {
                @Override
                public void onSuccessResponse(String response) {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    try {
                        // The snack shows the server's message. If the reply cannot be parsed, the
                        // failure is only reported and the user sees nothing after the dialog
                        // closes.
                        JsonObject object = (JsonObject) new JsonParser().parse(response);
                        AppUtil.getAppUtilInstance().snackMsg(_activity, object.get("message").getAsString());
                    } catch (Exception e) {
                        AppUtil.getAppUtilInstance().setException("sendForgotPassword", TAG, e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    // Failures use the same server-reason lookup as login, but with no retry
                    // action.
                    AppUtil.getAppUtilInstance().snackMsg(_activity, errorMessage(error));
                }
            });
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("sendForgotPassword", TAG, e);
        }
    }

    /**
     * The login help page (CacheResponse.LOGIN_HELP, from the version information) in the web
     * dialog.
     */
    private void loginHelpDialog() {
        // A null or empty help address shows a snack instead of an empty dialog.
        if (TextUtils.isEmpty(CacheResponse.LOGIN_HELP)) {
            AppUtil.getAppUtilInstance().snackMsg(_activity, "Login help is not available right now.");
            return;
        }
        View view = LayoutInflater.from(_activity).inflate(R.layout.dialog_web_view, null);
        final AlertDialog dialog = new AlertDialog.Builder(_activity).setView(view).create();
        WebView webView = view.findViewById(R.id.web_dialog);
        final ImageView imgCancel = view.findViewById(R.id.img_ielts_cancel);
        // JavaScript is enabled for the help page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The close icon is made visible once the page has finished loading.
                imgCancel.setVisibility(View.VISIBLE);
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // route sends an absolute help address of another host through the configured server.
        webView.loadUrl(ServerRequest.route(CacheResponse.LOGIN_HELP));
        dialog.show();
    }
}
