/*
 * Builds a refer-a-friend screen that fetches referral content from the server, stores it in
 * preferences, turns the returned refer URL into a Branch short link, and lets the user send the
 * text plus that link through an app of their choice. initViews wires the views, lists every
 * activity that accepts a plain-text ACTION_SEND intent for the share grid, and then calls
 * getReferLink. Its success callback fills referUrl and sharableContent and calls
 * createDynamicLink, whose listener stores the generated link in branchLink. shareLink reads
 * branchLink and sharableContent at click time, so both hold their empty initial values until
 * those callbacks complete. A bottom sheet holds the share targets, and the Back key collapses it
 * before leaving the screen.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.Collections;
import java.util.List;

public class ReferFriendFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener {
    private static final String TAG = "ReferFriendFragment";
    /**
     * Share-capable activities, sorted by display label; indexes here match the adapter's
     * positions, which setItemClickListener relies on to pick the package to share to.
     */
    private List<ResolveInfo> launches;
    private TextView txtReadTnc, txtInvite;
    private LinearLayout lylBtmShare, lylMedia;
    private BottomSheetBehavior sheetBehavior;
    private ImageView imgOpenSheet, imgFBMsg, imgWhatsApp, imgWeChat, imgTelegram, imgBack;
    /**
     * Written only by the Branch link listener when link creation succeeds; empty until then, and
     * appended after the text in shareLink.
     */
    String branchLink = "";
    String referUrl = "";
    /**
     * Text sent before the link; taken from the server's sharablecontent field, or an empty string
     * when that field is JSON null.
     */
    String sharableContent = "";
    /**
     * Created on first use and reused afterwards, so repeated fetches overwrite the same object's
     * title, description, image and metadata.
     */
    BranchUniversalObject shareObject;

    /**
     * Copies the title, description and image that getReferLink saved to preferences onto the
     * Branch object, attaches deepLinkUrl as custom metadata under deepLinked_URL, and requests a
     * short link with the feature referrals. The link arrives in the listener, which writes
     * branchLink only when error is null; the method returns whatever branchLink holds when it
     * reaches its return, and getReferLink ignores that value.
     */
    private String createDynamicLink(String deepLinkUrl, String sharedString) {
        try {
            String title = AppPreferences.getReferTitle();
            String description = AppPreferences.getReferDescription();
            String image = AppPreferences.getReferImageUrl();
            String shareAbleContent = AppPreferences.getReferSharableContent();

            if (shareObject == null)
                shareObject = new BranchUniversalObject();

            shareObject.setTitle(title);
            shareObject.setContentDescription(description);
            shareObject.setContentImageUrl(image);


            ContentMetadata contentMetadata = new ContentMetadata();
            contentMetadata.addCustomMetadata("deepLinked_URL", deepLinkUrl);
            shareObject.setContentMetadata(contentMetadata);

            LinkProperties linkProperties = new LinkProperties()
                    .setFeature("referrals");
            // When error is non-null the listener leaves branchLink untouched, so a link from an
            // earlier successful call stays in use.
            shareObject.generateShortUrl(activity, linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    if (error == null) {
                        branchLink = url;
                        Log.i("BRANCH SDK", "got my Branch link to share: " + url);
                    }
                }
            });
            if (branchLink.length() > 0)
                return branchLink;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return branchLink;
    }

    /**
     * Makes the row of fixed share icons visible before expanding, because openTnCView hides that
     * row.
     */
    private void openShareView() {
        lylMedia.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the icon row, expands the sheet, and passes a bundle with the terms page URL and title
     * to AppUtil.goToThe with the fixed arguments 1 and 6.
     */
    private void openTnCView() {
        lylMedia.setVisibility(View.GONE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        Bundle bundle = new Bundle();
        bundle.putString("buyUrl", "https://app.example/webview/screen/refertofriends-terms-condition.html");
        bundle.putString("title", "Terms & Conditions");
        AppUtil.getAppUtilInstance().goToThe(activity, 1, 6, bundle);
    }

    /**
     * Sends a plain-text ACTION_SEND intent restricted to one package, with the text and
     * branchLink joined by two spaces; for example, content "Join me" and link L give "Join me
     * L". If no activity in that package handles the intent, a toast asks the user to install the
     * app instead of letting the exception escape.
     */
    private void shareLink(String packageName, String content) {
        IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_REFER_FRIEND_INVITE_CLICK", "DASHBOABD_REFER_FRIEND_INVITE_CLICK");

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, content + "  " + branchLink);
        share.setType("text/plain");
        share.setPackage(packageName);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Please install this application first ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plays the slide-up animation on the given view; initViews calls it once on the icon row.
     */
    private void slideView(View lylMedia) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slid_up);
        lylMedia.startAnimation(animation);
    }

    @Override
    protected void initViews(View view) {
        // All setup runs in one try block, so a failure at any step skips the remaining wiring,
        // including the referral fetch at the end.
        try {
            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });
            PackageManager pm = activity.getPackageManager();
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // The sample text only shapes the query intent; which activities match depends on the
            // action and the text/plain type.
            i.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
            i.setType("text/plain");
            launches = pm.queryIntentActivities(i, 0);
            // Sorting by label fixes the grid order, and the same list object goes to the adapter,
            // so positions agree between the two.
            Collections.sort(launches, new ResolveInfo.DisplayNameComparator(pm));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_share);
            // Four icons per row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(true);
            ShareAdapter adapter = new ShareAdapter(activity, pm, launches);
            recyclerView.setAdapter(adapter);
            // Grid taps come back to this fragment through setItemClickListener.
            adapter.SetItemClick(this);
            txtReadTnc = (TextView) view.findViewById(R.id.txt_read_tnc);
            txtReadTnc.setOnClickListener(this);
            txtInvite = (TextView) view.findViewById(R.id.txt_invite);
            txtInvite.setOnClickListener(this);
            lylBtmShare = view.findViewById(R.id.lyl_bottom_share);
            // The behavior is obtained from the sheet view here; the click handler and the Back
            // key listener in onResume both depend on it.
            sheetBehavior = BottomSheetBehavior.from(lylBtmShare);
            lylMedia = (LinearLayout) view.findViewById(R.id.lyl_share_media);
            imgOpenSheet = (ImageView) view.findViewById(R.id.img_open_sheet);
            imgOpenSheet.setOnClickListener(this);
            imgWhatsApp = (ImageView) view.findViewById(R.id.img_whats_app);
            imgWhatsApp.setOnClickListener(this);
            imgFBMsg = (ImageView) view.findViewById(R.id.img_fb_msg);
            imgFBMsg.setOnClickListener(this);
            imgWeChat = (ImageView) view.findViewById(R.id.img_we_chat);
            imgWeChat.setOnClickListener(this);
            imgTelegram = (ImageView) view.findViewById(R.id.img_telegram);
            imgTelegram.setOnClickListener(this);
            imgBack = (ImageView) view.findViewById(R.id.img_back);
            // On collapse the icon row is shown again, undoing the hide in openTnCView, and the
            // arrow returns to 0 degrees; on expand the arrow turns 180 degrees.
            sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        lylMedia.setVisibility(View.VISIBLE);

                        imgOpenSheet.setRotation(0);

                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        imgOpenSheet.setRotation(180);
                    }

                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
            slideView(lylMedia);
            // The fetch fills fields and preferences only, so nothing on screen waits for it.
            getReferLink();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refer_friend;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    /**
     * Without a connection this shows a snackbar whose action calls this method again. Otherwise
     * it shows a loading dialog and issues an authenticated GET. On success with flag true, it
     * reads data.referUrl and the first referContent entry, saves each text field to preferences
     * (JSON null becomes an empty string), and then calls createDynamicLink. A false or absent
     * flag does nothing further. A failed request dismisses the dialog and offers the same retry
     * snackbar.
     */
    public void getReferLink() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_AUTH_REQUEST("https://api.example/ieltsiphoneapi/api/v1/getrefercontent",
                        new ServerRequest.ApiResponse() {
                            @Override
                            public void onSuccessResponse(String response) {
                                try {
                                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                                    // Bad JSON or missing keys, including an empty referContent
                                    // array, throw into the catch below, which logs to
                                    // Crashlytics; the dialog is already dismissed by then.
                                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                                    if (jsonObject.has("flag") && jsonObject.get("flag").getAsBoolean()) {
                                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                                        referUrl = data.get("referUrl").getAsString();
                                        JsonObject object = (JsonObject) data.getAsJsonArray("referContent").get(0);
                                        String title = object.get("title").isJsonNull() ? "" : object.get("title").getAsString();
                                        String description = object.get("description").isJsonNull() ? "" : object.get("description").getAsString();
                                        String images = object.get("images").isJsonNull() ? "" : object.get("images").getAsString();
                                        String content = object.get("pageContent").isJsonNull() ? "" : object.get("pageContent").getAsString();
                                        sharableContent = object.get("sharablecontent").isJsonNull() ? "" : object.get("sharablecontent").getAsString();

                                        AppPreferences.setReferTitle(title);
                                        AppPreferences.setReferDescription(description);
                                        AppPreferences.setReferImageUrl(images);
                                        AppPreferences.setReferContent(content);
                                        AppPreferences.setReferSharableContent(sharableContent);
                                        // Preferences must be written before this call, because
                                        // createDynamicLink reads the title, description and image
                                        // from them rather than from local variables.
                                        createDynamicLink(referUrl, sharableContent);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Crashlytics.logException(ex);
                                }

                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                AppUtil.getAppUtilInstance().dismissProcessDialog();
                                Log.e(TAG, "getrefercontent request failed", error);
                                AppUtil.getAppUtilInstance().snackAction(activity, "Unable to load referral details. \nPlease try again.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getReferLink();
                                    }
                                });
                            }
                        });
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getReferLink();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The terms link and the invite button expand the same sheet and differ only in whether
        // the icon row is shown.
        switch (v.getId()) {
            case R.id.txt_read_tnc:
                openTnCView();
                break;
            case R.id.txt_invite:
                openShareView();
                break;
            case R.id.img_open_sheet:
                // Collapses the sheet only when it is expanded; every other state, such as
                // dragging or settling, leads to an expand.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.img_whats_app:
                // Each icon targets one fixed package; if that app is not installed, shareLink
                // shows the install toast.
                shareLink("com.whatsapp", sharableContent);
                break;
            case R.id.img_fb_msg:
                shareLink("com.facebook.orca", sharableContent);
                break;
            case R.id.img_we_chat:
                shareLink("com.tencent.mm", sharableContent);
                break;
            case R.id.img_telegram:
                shareLink("org.telegram.messenger", sharableContent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Refer Friend Screen");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused to receive key events; each resume
        // installs a new listener, replacing the previous one.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of Back is handled, so the key-down passes through. An expanded
                // sheet is collapsed and the event is consumed; otherwise returning false lets the
                // activity handle Back normally. If reading the state throws, the event is still
                // consumed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // handle back button
                    try {
                        int state = sheetBehavior.getState();
                        if (state == BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

                } else {
                    return false;
                }
            }
        });
    }

    /**
     * The position comes from the tapped grid holder, and launches is the same sorted list the
     * adapter shows, so the index maps to that app's package.
     */
    @Override
    public void setItemClickListener(View view, int position) {
        shareLink(launches.get(position).activityInfo.packageName, sharableContent);
    }

    /**
     * Grid adapter that shows one icon per resolved share activity and forwards taps to the
     * listener set by SetItemClick. Each holder's click handler reads mListener at tap time, so
     * SetItemClick must run before any tap, as initViews does right after setAdapter.
     */
    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyViewHolder> {

        private Activity context;
        private List<ResolveInfo> shareList;
        private PackageManager pm;
        private RecyclerItemClickListener mListener;

        public ShareAdapter(Activity context, PackageManager pm, List<ResolveInfo> shareList) {
            this.context = context;
            this.shareList = shareList;
            this.pm = pm;
        }

        public void SetItemClick(RecyclerItemClickListener itemClick) {
            mListener = itemClick;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_image_share, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            try {
                ResolveInfo launchable = shareList.get(position);
                // Icons are loaded on the main thread while binding; if loading throws, a recycled
                // holder keeps the icon it showed before.
                holder.imgShare.setImageDrawable(launchable.loadIcon(pm));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return shareList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgShare;

            public MyViewHolder(View view) {
                super(view);
                try {
                    imgShare = (ImageView) view.findViewById(R.id.img_share);
                    imgShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getLayoutPosition gives the index as currently laid out, which
                            // matches launches because the list does not change after setup.
                            int pos = getLayoutPosition();
                            mListener.setItemClickListener(v, pos);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
