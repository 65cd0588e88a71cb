/*
 * Binds a list of WebinarModel items into RecyclerView rows, showing either a scheduled webinar
 * with its date and time range or a recorded one with a Watch Video action, depending on whether
 * the item has a video URL. Taps on a row, its Facebook image or its action text are forwarded
 * with the row's adapter position to a RecyclerItemClickListener set through setServiceItemClick.
 * The adapter also offers two dialogs to the host screen: a guest form whose submit validates the
 * fields and posts a registration for the item at a given position, and a sign-up prompt that
 * clears the stored user and restarts at RegisterActivity.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.RegisterActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.WebinarModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WebinarAdapter extends RecyclerView.Adapter<WebinarAdapter.WebinarViewHolder> {

    /**
     * Log tag passed to setException when binding a row fails.
     */
    public static String TAG = WebinarAdapter.class.getSimpleName();
    /**
     * Replaced by the constructor's list, which is kept by reference; positions from binding,
     * clicks and setGuesttUserdetails all index into it.
     */
    private ArrayList<WebinarModel> webinarList = new ArrayList<>();
    private Activity activity;
    // interface
    private RecyclerItemClickListener _listener;

    public WebinarAdapter(ArrayList<WebinarModel> mArrData, Activity act) {
        this.webinarList = mArrData;
        this.activity = act;
    }

    /**
     * Sends a guest's registration for the webinar at pos, taking the appointment id from that
     * item; with no connection it only shows a message. The request is asynchronous, so the caller
     * returns before any reply arrives.
     */
    private void guestUserWebinarRegister(final int pos, String name, String email, String mobile, String nationality) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // These keys are what the guest-register endpoint receives; a JSONException while
                // filling them is logged rather than stopping the request.
                JSONObject json = new JSONObject();
                try {
                    json.put("Name", name);
                    json.put("Email", email);
                    json.put("Phone", mobile);
                    json.put("Nationality", nationality);
                    json.put("AppointmentID", webinarList.get(pos).getPteAppointmentId());
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }
                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.GUEST_WEBINAR_REGISTER, json, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            // The progress dialog is dismissed before parsing, so it closes even
                            // if reading the reply throws.
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser parser = new JsonParser();
                            JsonObject resObj = (JsonObject) parser.parse(response);
                            String msg;
                            // Both branches show the server's message field, so flag only decides
                            // which path runs, not what the user sees; a reply without message
                            // throws and is caught below.
                            if (resObj.has("flag") && resObj.get("flag").getAsBoolean()) {
                                msg = resObj.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                            } else {
                                msg = resObj.get("message").getAsString();
                                AppUtil.getAppUtilInstance().snackMsg(activity, msg);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // Network or server failures show a fixed message instead of the error
                            // details.
                            AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "please check internet connection !!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Opens a modal form for a guest to register for the webinar at position; back presses and
     * outside taps are disabled, so it closes only through a valid submit or the cancel icon.
     */
    public void setGuesttUserdetails(final int position) {
        try {
            final AlertDialog ptDialog = new AlertDialog.Builder(activity).create();
            ptDialog.setCancelable(false);
            ptDialog.setCanceledOnTouchOutside(false);
            ptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            ptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup nullParent = null;
            // Inflated with no parent; the view is attached to the dialog by setView below.
            View view = inflater.inflate(R.layout.webinar_guest_register, nullParent);
            final EditText etUserName = view.findViewById(R.id.edt_pte_username);
            final EditText etEmail = view.findViewById(R.id.edt_pte_email);
            final EditText etMobile = view.findViewById(R.id.edt_pte_phone_number);
            final EditText etNationality = view.findViewById(R.id.edt_pte_nationality);
            // Formats the number as it is typed, so the phone value sent may contain the
            // separators the watcher inserts.
            etMobile.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            etEmail.requestFocus();
            AppPreferences.getUser();
            LinearLayout lytEmail = view.findViewById(R.id.lyl_email_id);
            LinearLayout lytMobile = view.findViewById(R.id.lyl_mobile);
            // Both the email and mobile sections are made visible, since the submit check requires
            // all four fields.
            lytEmail.setVisibility(View.VISIBLE);
            lytMobile.setVisibility(View.VISIBLE);

            TextView txtSubmit = view.findViewById(R.id.txt_pte_submit);
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String Username = etUserName.getText().toString();
                        String email = etEmail.getText().toString();
                        String phone = etMobile.getText().toString();
                        String nationality = etNationality.getText().toString();
                        // Checks run in order and stop at the first failure, putting the error on
                        // that field; for example an empty name with a bad email flags only the
                        // name. Email must also match Patterns.EMAIL_ADDRESS, while phone and
                        // nationality only need to be non-empty.
                        if (Username.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(etUserName, "Enter name");
                        } else if (email.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(etEmail, "Enter email address..");
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            AppUtil.getAppUtilInstance().errorMsg(etEmail, "Enter valid email address..");
                        } else if (phone.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(etMobile, "Enter mobile number");
                        } else if (nationality.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(etNationality, "Enter nationality");
                        } else {
                            // The dialog closes as soon as the request is started; the outcome
                            // appears later as a snackbar on activity.
                            guestUserWebinarRegister(position, Username, email, phone,nationality);
                            ptDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
            });

            ImageView imgCancel = view.findViewById(R.id.img_pte_cancel);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptDialog.dismiss();
                }
            });

            ptDialog.setView(view);
            ptDialog.show();
            Window window = ptDialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int witdh = size.x;
            int height = size.y;
            // Width is 95% of the display width, truncated by the cast, e.g. 1080 px gives 1026
            // px, while height wraps the content.
            window.setLayout((int) (witdh * (0.95)), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so rows only match it after changes if the adapter is notified.
        return webinarList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WebinarViewHolder holder, int position) {
        try {
            holder.tvWebinarTitle.setText(webinarList.get(position).getTitle());
            holder.tvWebinarDesc.setText(webinarList.get(position).getDiscription());
            // An empty or null video URL marks a scheduled webinar and any URL marks a recorded
            // one; each branch sets every view the other changes, so a recycled holder never keeps
            // the previous item's state.
            if (TextUtils.isEmpty(webinarList.get(position).getVideoUrl())) {
                holder.img_facebook_webinar.setVisibility(View.VISIBLE);
                holder.tvWebinarRegister.setVisibility(View.GONE);
                // Puts back the title's original layout params captured in the holder, undoing the
                // weighted params a recorded item may have set on this recycled view.
                holder.tvWebinarTitle.setLayoutParams(holder.titleParams);
                holder.lylScheduleTime.setVisibility(View.VISIBLE);
                holder.tvWebinarDate.setVisibility(View.VISIBLE);
                holder.tvWebinarTime.setVisibility(View.VISIBLE);
                // Item times arrive as timestamps without a zone; the appointment date is reshown
                // as weekday, month, day and a two-digit year after a literal apostrophe from
                // ''yy. A value that does not parse throws ParseException, and the catch below
                // skips the rest of this row's binding.
                SimpleDateFormat simpleDate = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                Date date = null;
                date = simpleDate.parse(webinarList.get(position).getAppointmentDate());
                simpleDate = new SimpleDateFormat("EEE, MMM dd, ''yy");
                String resultDate = simpleDate.format(date);
                holder.tvWebinarDate.setText(resultDate);

                SimpleDateFormat simpStartleDate = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                Date startdate = null;
                startdate = simpStartleDate.parse(webinarList.get(position).getAppointmentStartTime());
                // The start shows as h:mm with no AM/PM and the end as h:mm a, so the range
                // carries a single marker at the end, e.g. 3:00 to 4:30 PM.
                simpStartleDate = new SimpleDateFormat("h:mm");
                String startResultdate = simpStartleDate.format(startdate);

                SimpleDateFormat simpEndleDate = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                Date endDate = null;
                endDate = simpEndleDate.parse(webinarList.get(position).getAppointmentEndTime());
                simpEndleDate = new SimpleDateFormat("h:mm a");
                String endResultdate = simpEndleDate.format(endDate);
                holder.tvWebinarTime.setText(startResultdate + " to " + endResultdate);
            } else {

                // Recorded items give the title match-parent width and weight 1 in its
                // LinearLayout parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.0
                );
                holder.tvWebinarTitle.setLayoutParams(params);
                holder.lylScheduleTime.setVisibility(View.GONE);
                holder.tvWebinarDate.setVisibility(View.GONE);
                holder.tvWebinarTime.setVisibility(View.GONE);
                holder.img_facebook_webinar.setVisibility(View.GONE);
                holder.tvWebinarRegister.setVisibility(View.VISIBLE);
                holder.tvWebinarRegister.setText("Watch Video");
            }

            // Stores the bind-time position on the action view; the click handlers here use
            // getAdapterPosition instead.
            holder.tvWebinarRegister.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", TAG, e);
        }
    }

    @NonNull
    @Override
    public WebinarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against viewGroup without attaching, so the layout's params resolve for the
        // list while RecyclerView adds the view itself.
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.upcoming_webinar_item, viewGroup, false);
        return new WebinarViewHolder(v);
    }

    /**
     * An inner class, so its click handlers read the adapter's _listener at tap time; views are
     * looked up once here rather than on every bind.
     */
    public class WebinarViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgservicesUrl;
        public TextView tvWebinarTitle;
        public TextView tvWebinarDesc;
        public TextView tvWebinarTime;
        public TextView tvWebinarDate;
        public TextView tvWebinarRegister;
        public LinearLayout lylWebinar, lylScheduleTime;
        /**
         * Snapshot of the title's params from the layout file, used to put back the scheduled-item
         * layout after onBindViewHolder swapped them out.
         */
        public ViewGroup.LayoutParams titleParams;

        public ImageView img_facebook_webinar;

        public WebinarViewHolder(View itemView) {
            super(itemView);
            imgservicesUrl = (ImageView) itemView.findViewById(R.id.imgServicesUrl);
            tvWebinarTitle = itemView.findViewById(R.id.tvWebinarTitle);
            titleParams = tvWebinarTitle.getLayoutParams();
            tvWebinarDesc = itemView.findViewById(R.id.tvWebinarDescription);
            tvWebinarTime = itemView.findViewById(R.id.tvWebinarTime);
            tvWebinarDate = itemView.findViewById(R.id.tvWebinarDate);
            tvWebinarRegister = itemView.findViewById(R.id.tvWebinarRegister);
            lylScheduleTime = itemView.findViewById(R.id.lylScheduleTime);

            img_facebook_webinar = itemView.findViewById(R.id.img_facebook_webinar);
            // Each tappable view reports getAdapterPosition() at tap time, so the position follows
            // item moves; it can be NO_POSITION (-1) when the holder no longer maps to an item.
            img_facebook_webinar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _listener.setItemClickListener(view, getAdapterPosition());
                }
            });


            lylWebinar = (LinearLayout) itemView.findViewById(R.id.lylServices);
            lylWebinar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _listener.setItemClickListener(view, getAdapterPosition());
                }
            });

            tvWebinarRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    String btnText = tvWebinarRegister.getText().toString();
                    _listener.setItemClickListener(view, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Shows a dismissible prompt with msg, whose Sign Up button signs the guest out and restarts
     * at RegisterActivity; context serves both the dialog and the navigation, so it must be a
     * running Activity.
     */
    public void registerDialog(Activity context, String msg) {
        try {
            final AlertDialog ptDialog = new AlertDialog.Builder(context).create();
            ptDialog.setCancelable(true);
            ptDialog.setCanceledOnTouchOutside(true);
            ptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup nullParent = null;
            View view = inflater.inflate(R.layout.dialog_login_dailog, nullParent);
            TextView txt_msg = view.findViewById(R.id.txtMsg);
            txt_msg.setText(msg);
            TextView txtReview = (TextView) view.findViewById(R.id.txt_review);
            // The review button in this shared layout is hidden, leaving only Sign Up and cancel.
            txtReview.setVisibility(View.GONE);
            TextView txtLogin = view.findViewById(R.id.txt_login);
            txtLogin.setText("Sign Up");
            txtLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptDialog.dismiss();
                    // Clears the stored user and the cached dashboard reply before leaving, so the
                    // next session does not reuse the guest's data.
                    AppPreferences.clearUser();
                    CacheResponse.DASHBOARD_RESPONSE = "";
                    IELTSTutorial.getInstance().trackEvent("Click", "guest go to register", "register");
                    Intent intent = new Intent(context, RegisterActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity in the current task, so
                    // pressing back from registration cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    // Uses no enter animation for RegisterActivity and fade_in as the exit
                    // animation for this screen.
                    context.overridePendingTransition(0, R.anim.fade_in);
                    context.finish();

                }
            });
            ImageView imgCancel = view.findViewById(R.id.img_pte_cancel);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptDialog.dismiss();
                }
            });
            ptDialog.setView(view);
            ptDialog.show();
            Window window = ptDialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int witdh = size.x;
            int height = size.y;
            // Same sizing as the guest form but at 90% width, e.g. 1080 px gives 972 px.
            window.setLayout((int) (witdh * (0.90)), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("Transcript", "", e);
        }
    }

    /**
     * Must be called before any row is tapped, since the holder click handlers call _listener
     * directly.
     */
    public void setServiceItemClick(RecyclerItemClickListener listener) {
        this._listener = listener;
    }
}
