/*
 * Shows contact details for branch offices grouped by country. A tab row picks the country and a
 * spinner picks the branch, and the chosen branch fills the address, phone, mobile, email and
 * inquiry rows and is geocoded onto a map. initViews settles the country, then either reuses the
 * static cached branches response or fetches it over the network. Both paths end in showBranches,
 * which selects the tab, fills the spinner and calls setupBranchDetails. The static fields
 * country, spnPos and branchesResponse carry the selection and the data from one instance of the
 * fragment to the next. The map and the geocoded point can arrive in either order, so onMapReady
 * and getFromLocation each place the marker if the other has already run.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.BranchAdapterContactUs;
import com.elrodex.ielts.Api.Response.ContactUsBranchesResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as its own listener for tab, spinner, click, share-list and map-ready events, so every user
 * action on this screen is routed through methods of this one class.
 */
public class ContactUsFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, RecyclerItemClickListener, OnMapReadyCallback {

    /**
     * Two-letter country code (AU, IN, NZ, AE, or whatever the device reports); static, so it
     * survives into the next instance until the back handler in onResume clears it.
     */
    public static String country = "";
    /**
     * Index of the selected branch within branchList; static like country, and reset to 0 whenever
     * the country tab changes or the user leaves with the back key.
     */
    public static int spnPos = 0;

    private TabLayout tab_Layout_country;
    private Spinner sp_branches;
    private TextView txt_branch_address, txt_phone_no_basic, txt_branch_email, txt_mobile_number;
    private LinearLayout lyl_make_an_inquiry, lyl_whatsapp_inquiry, lyl_share_location, lyl_mobile_number, lylMedia;
    private RecyclerView recyclerAdView;
    private BottomSheetBehavior sheetBehavior;
    private ImageView imgOpenSheet, imgWhatsApp, imgFBMsg, imgWeChat, imgTelegram;

    private String strphoneNo;
    /**
     * Cached server response shared by all instances; once set, later initViews calls show it
     * without another request.
     */
    public static ContactUsBranchesResponse branchesResponse;
    /**
     * Branches of the current country only; refilled by showBranches and indexed by spnPos in both
     * showBranches and onItemSelected.
     */
    private ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> branchList = new ArrayList<>();
    /**
     * Geocoded point of the shown branch; read by the map callbacks, moveToRoute and shareLink,
     * each of which handles it being null.
     */
    private LatLng latLng;
    private String strAddress, strEmail, strMoobileNo, str_whatsapp_no, strWhatsappMsg;
    private String strBranch = "";
    /**
     * Apps found for plain-text sharing, kept so a tap position from ShareAdapter can be mapped
     * back to a package name.
     */
    private List<ResolveInfo> launches;
    /**
     * Null until onMapReady runs; getFromLocation skips the camera and marker work while it is
     * null.
     */
    private GoogleMap mMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void initViews(View view) {
        try {

            tab_Layout_country = (TabLayout) view.findViewById(R.id.tab_Layout_country);
            sp_branches = (Spinner) view.findViewById(R.id.sp_branches);

            txt_branch_address = (TextView) view.findViewById(R.id.txt_branch_address);
            txt_phone_no_basic = (TextView) view.findViewById(R.id.txt_phone_no_basic);
            txt_branch_email = (TextView) view.findViewById(R.id.txt_branch_email);
            txt_mobile_number = (TextView) view.findViewById(R.id.txt_mobile_number);
            lyl_mobile_number = (LinearLayout) view.findViewById(R.id.ll_mobile_number);

            // The map is a child fragment, so it is looked up in the child manager; getMapAsync
            // calls onMapReady later with this fragment as the callback.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }

            lyl_make_an_inquiry = (LinearLayout) view.findViewById(R.id.lyl_make_an_inquiry);
            lyl_whatsapp_inquiry = (LinearLayout) view.findViewById(R.id.lyl_whatsapp_inquiry);
            lyl_share_location = (LinearLayout) view.findViewById(R.id.lyl_share_location);

            recyclerAdView = (RecyclerView) view.findViewById(R.id.recycler_share);

            LinearLayout lylBottomSheet = (LinearLayout) view.findViewById(R.id.lyl_bottom_share);
            sheetBehavior = BottomSheetBehavior.from(lylBottomSheet);

            lylMedia = (LinearLayout) view.findViewById(R.id.lyl_share_media);
            imgOpenSheet = (ImageView) view.findViewById(R.id.img_open_sheet);
            imgWhatsApp = (ImageView) view.findViewById(R.id.img_whats_app);
            imgFBMsg = (ImageView) view.findViewById(R.id.img_fb_msg);
            imgWeChat = (ImageView) view.findViewById(R.id.img_we_chat);
            imgTelegram = (ImageView) view.findViewById(R.id.img_telegram);

            // The order of these four tabs fixes the index-to-country mapping used by showBranches
            // (AU 0, IN 1, NZ 2, AE 3) and by onTabSelected; reordering them means changing both.
            tab_Layout_country.addTab(tab_Layout_country.newTab().setText("Australia"));
            tab_Layout_country.addTab(tab_Layout_country.newTab().setText("India"));
            tab_Layout_country.addTab(tab_Layout_country.newTab().setText("New Zealand"));
            tab_Layout_country.addTab(tab_Layout_country.newTab().setText("UAE"));

            // Unsupported country codes fall back to Australia
            if (!country.isEmpty()) {
                if (country.equalsIgnoreCase("AU") | country.equalsIgnoreCase("IN") |
                        country.equalsIgnoreCase("NZ") | country.equalsIgnoreCase("AE")) {

                } else {
                    country = "AU";
                }
            } else {
                // The device country is not checked here; showBranches falls back to the Australia
                // list and tab for any other code, e.g. "US" selects tab 0 while country stays
                // "US".
                country = AppUtil.getAppUtilInstance().getDeviceCountry(activity);
            }

            // Only a null cache triggers a request, so the branch list is fetched at most once per
            // process unless a fetch fails.
            if (branchesResponse == null) {
                getBranches();
            } else {
                showBranches(branchesResponse);
            }

            // Listeners are attached after the branches are shown, so on the cached path the
            // tab.select inside showBranches runs before onTabSelected is registered.
            onViewClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills branchList from the list of the current country (AE reads getOthers), selects the
     * matching tab, installs a fresh adapter and shows the branch at spnPos. spnPos must be a
     * valid index into that list; onTabSelected sets it to 0 before calling here.
     */
    void showBranches(ContactUsBranchesResponse responses) {
        try {
            branchList.clear();

            TabLayout.Tab tab;

            if (country.equalsIgnoreCase("IN")) {
                branchList.addAll(responses.getData().getIndia());
                tab = Objects.requireNonNull(tab_Layout_country.getTabAt(1));

            } else if (country.equalsIgnoreCase("AU")) {
                branchList.addAll(responses.getData().getAustralia());
                tab = Objects.requireNonNull(tab_Layout_country.getTabAt(0));

            } else if (country.equalsIgnoreCase("NZ")) {
                branchList.addAll(responses.getData().getNewZealand());
                tab = Objects.requireNonNull(tab_Layout_country.getTabAt(2));

            } else if (country.equalsIgnoreCase("AE")) {
                branchList.addAll(responses.getData().getOthers());

                tab = Objects.requireNonNull(tab_Layout_country.getTabAt(3));

            } else {

                branchList.addAll(responses.getData().getAustralia());

                tab = Objects.requireNonNull(tab_Layout_country.getTabAt(0));
            }

            // On the fetched path the tab listener is already attached, so selecting a tab other
            // than the current one runs onTabSelected, which resets spnPos to 0 and re-enters this
            // method before the lines below run.
            tab.select();

            BranchAdapterContactUs spnAdapter = new BranchAdapterContactUs(activity,
                    R.layout.layout_spinner_title_view, branchList);

            sp_branches.setAdapter(spnAdapter);

            sp_branches.setSelection(spnPos);

            setupBranchDetails(branchList.get(spnPos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the branch fields into the text views and into the string fields that onClick,
     * shareLink and whatsapp read later, shows or hides the optional rows, then geocodes the
     * address.
     */
    private void setupBranchDetails(ContactUsBranchesResponse.DataBean.CountryBean bean) {
        try {
            strBranch = bean.getBranchOfficeName();

            txt_branch_address.setText(bean.getAddress());
            strAddress = bean.getAddress();

            txt_phone_no_basic.setText(bean.getPhoneNo());
            strphoneNo = bean.getPhoneNo();

            // An empty mobile number hides its row, and strMoobileNo is only replaced when a
            // number is present.
            if (!TextUtils.isEmpty(bean.getMobileNo())) {

                txt_mobile_number.setText(bean.getMobileNo());
                strMoobileNo = bean.getMobileNo();

                lyl_mobile_number.setVisibility(View.VISIBLE);

            } else {
                lyl_mobile_number.setVisibility(View.GONE);
            }


            // The number and message are only replaced when a number exists; without one the
            // inquiry row below is hidden, so whatsapp() cannot be reached from that row for this
            // branch.
            if (!TextUtils.isEmpty(bean.getWhatsappNo())) {

                str_whatsapp_no = bean.getWhatsappNo();
                strWhatsappMsg = bean.getWhatsappMessage();

            }

            if (TextUtils.isEmpty(bean.getWhatsappNo())) {

                lyl_whatsapp_inquiry.setVisibility(View.GONE);

            } else {

                lyl_whatsapp_inquiry.setVisibility(View.VISIBLE);

            }

            // These two rows are shown for every branch, whatever fields the branch has.
            lyl_make_an_inquiry.setVisibility(View.VISIBLE);
            lyl_share_location.setVisibility(View.VISIBLE);

            txt_branch_email.setText(bean.getEmailId());
            strEmail = bean.getEmailId();

            // Geocoding runs inline with the branch address; its result drives the map marker, the
            // directions link and the shared text.
            getFromLocation(bean.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * The fragment is the single handler for clicks, spinner selection and tab changes; onClick
     * tells the clicked views apart by id.
     */
    private void onViewClick() {
        try {
            sp_branches.setOnItemSelectedListener(this);
            txt_phone_no_basic.setOnClickListener(this);
            txt_mobile_number.setOnClickListener(this);
            txt_branch_email.setOnClickListener(this);
            lyl_make_an_inquiry.setOnClickListener(this);
            lyl_whatsapp_inquiry.setOnClickListener(this);
            lyl_share_location.setOnClickListener(this);
            imgOpenSheet.setOnClickListener(this);
            imgWhatsApp.setOnClickListener(this);
            imgFBMsg.setOnClickListener(this);
            imgWeChat.setOnClickListener(this);
            imgTelegram.setOnClickListener(this);
            tab_Layout_country.addOnTabSelectedListener(this);
            tab_Layout_country.setSmoothScrollingEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }


    @Override
    protected void configureWindow() {
        try {
            ((DashboardActivity) activity).fullScreen(false);
            ((DashboardActivity) activity).showHeader(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.img_open_sheet:
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so this button toggles the share
                    // sheet between expanded and collapsed.
                    if (sheetBehavior.getState() == 3) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    break;

                case R.id.txt_phone_no_basic:
                    AppUtil.getAppUtilInstance().makeACall(strphoneNo, activity);

                    break;
                case R.id.txt_mobile_number:

                    AppUtil.getAppUtilInstance().makeACall(strMoobileNo, activity);

                    break;
                case R.id.txt_branch_email:

                    AppUtil.getAppUtilInstance().composeAEmail(strEmail, activity);

                    break;
                case R.id.lyl_make_an_inquiry:

                    // The inquiry screen receives a fixed type and the branch name last set by
                    // setupBranchDetails or onItemSelected.
                    Bundle bundle = new Bundle();
                    bundle.putString("inquiryType", "Immigration");
                    bundle.putString("strBranch", strBranch);

                    AppUtil.getAppUtilInstance().goToThe(activity, 55,
                            56, bundle);
                    break;

                case R.id.lyl_share_location:

                    // The intent is used only to query activities that accept plain-text
                    // ACTION_SEND; its extra text is never sent anywhere. Results are sorted by
                    // display label.
                    PackageManager packageManager = activity.getPackageManager();

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    intent.setType("text/plain");
                    launches = packageManager.queryIntentActivities(intent, 0);
                    Collections.sort(launches, new ResolveInfo.DisplayNameComparator(packageManager));

                    // A four-column grid and a new adapter are built on each tap, with the
                    // fragment as the item listener so taps come back to setItemClickListener.
                    GridLayoutManager grid = new GridLayoutManager(activity, 4);
                    recyclerAdView.setLayoutManager(grid);
                    recyclerAdView.setItemAnimator(new DefaultItemAnimator());
                    recyclerAdView.setNestedScrollingEnabled(true);
                    ShareAdapter adapter = new ShareAdapter(packageManager, launches);
                    recyclerAdView.setAdapter(adapter);
                    adapter.SetItemClick(this);

                    openShareView();

                    break;

                case R.id.lyl_whatsapp_inquiry:

                    whatsapp(activity, str_whatsapp_no);

                    break;

                case R.id.img_whats_app:

                    IELTSTutorial.getInstance().trackEvent("CLICK",
                            "REFER_FRIEND_BY",
                            "REFER FRIEND BY :WHATSAPP");
                    // Each fixed button names one target package; shareLink shows a toast when
                    // that app is not installed or the location is still unknown.
                    shareLink("com.whatsapp", latLng);
                    break;

                case R.id.img_fb_msg:

                    IELTSTutorial.getInstance().trackEvent("CLICK",
                            "REFER_FRIEND_BY",
                            "REFER FRIEND BY :FACEBOOK");
                    shareLink("com.facebook.orca", latLng);
                    break;

                case R.id.img_we_chat:

                    IELTSTutorial.getInstance().trackEvent("CLICK",
                            "REFER_FRIEND_BY",
                            "REFER FRIEND BY :WE CHAT");

                    shareLink("com.tencent.mm", latLng);
                    break;

                case R.id.img_telegram:

                    IELTSTutorial.getInstance().trackEvent("CLICK",
                            "REFER_FRIEND_BY",
                            "REFER FRIEND BY :TELEGRAM");
                    shareLink("org.telegram.messenger", latLng);

                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Opens directions to the geocoded branch point, or shows a message when there is none.
     */
    private void moveToRoute() {
        try {
            if (latLng == null) {
                Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                return;
            }
            // With latLng at 10.5, 20.25 the URL ends in daddr=10.5,20.25; ACTION_VIEW lets
            // whatever app handles that URL open the route.
            String strUri = "http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude;
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(strUri));

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()) {
                case R.id.sp_branches:

                    // The size check keeps an early selection event from indexing an empty list;
                    // the position is stored statically so a new instance restores the same
                    // branch.
                    if (branchList.size() > 0) {
                        spnPos = position;
                        strBranch = branchList.get(spnPos).getBranchOfficeName();
                        setupBranchDetails(branchList.get(spnPos));

                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.mMap = googleMap;
            // With scroll and zoom gestures off, the camera stays where it was last placed,
            // and taps still reach the click listener.
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.getUiSettings().setZoomGesturesEnabled(false);

            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style_json));

            // Every tap on the map opens directions; the tapped coordinates are ignored, and
            // moveToRoute reads the field latLng instead.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    moveToRoute();
                }
            });

            // Covers the case where geocoding finished before the map was ready; otherwise
            // getFromLocation places the marker once the address is resolved.
            if (latLng != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_location_other)));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Requests all branch offices once and caches a valid response in branchesResponse; a progress
     * dialog covers the request and is dismissed on every outcome.
     */
    private void getBranches() {
        try {
            // Offline, the method returns without a request, so branchesResponse stays null and
            // the next initViews tries again.
            if (!AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
                return;
            }

            AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

            JSONObject postJson = new JSONObject();
            postJson.put("IsInClass", "0");
            // The body is {"IsInClass":"0"}; the reply arrives on one of the two callbacks below.
            ServerRequest.POST_JSON_REQUEST_NEW(
                    "https://api.example/api/v2/getbranchofficeaddress",
                    postJson, true, new ServerRequest.ApiResponse() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            try {
                                AppUtil.getAppUtilInstance().snackAction(activity,
                                        "Something went wrong, Please try after some time.",
                                        new ClickAction() {
                                            @Override
                                            public void onClick() {
                                                // The retry action calls getBranches again, which
                                                // checks connectivity first.
                                                getBranches();
                                            }
                                        });
                            } catch (Exception e) {

                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("", "", e);
                            }
                        }

                        @Override
                        public void onSuccessResponse(String result) {

                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            try {
                                // Only a response with flag true and data is cached, so a bad
                                // response is requested again by the next initViews.
                                ContactUsBranchesResponse response = new Gson().fromJson(result,
                                        ContactUsBranchesResponse.class);

                                if (response != null && response.isFlag() && response.getData() != null) {

                                    branchesResponse = response;
                                    showBranches(branchesResponse);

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

    /**
     * Maps the tab position back to its country code, resets spnPos because an index from the
     * previous list may not exist in the new one, and redraws. If the response is still null,
     * showBranches throws and catches inside its own try, leaving the views unchanged.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        try {
            switch (tab.getPosition()) {

                case 0:
                    country = "AU";
                    break;
                case 1:
                    country = "IN";
                    break;

                case 2:
                    country = "NZ";
                    break;
                case 3:
                    country = "AE";
                    break;
            }

            spnPos = 0;
            showBranches(branchesResponse);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Clears the stored country and branch (-1 meaning none) in preferences; the static country
     * and spnPos fields are left as they are here and are cleared only by the back handler in
     * onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AppPreferences.setLastSelectedCountry("");
        AppPreferences.setLastSelectedBranch(-1);
    }

    /**
     * Shows one app icon per entry of the list it is given and reports taps as adapter positions
     * to mListener. The fragment hands in launches, so a position maps straight back to a package
     * name.
     */
    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyViewHolder> {

        private PackageManager pm;
        private List<ResolveInfo> shareList;
        private RecyclerItemClickListener mListener;

        ShareAdapter(PackageManager packageManager, List<ResolveInfo> list) {
            this.shareList = list;
            this.pm = packageManager;
        }

        /**
         * Must be called before any item is tapped, since MyViewHolder calls mListener without a
         * null check; onClick sets it right after setAdapter.
         */
        public void SetItemClick(RecyclerItemClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public int getItemCount() {
            return shareList.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids because the list does not change after the adapter is built.
            return position;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mainGroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_share, parent, false);
            return new MyViewHolder(mainGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            try {
                ResolveInfo data = shareList.get(position);
                // loadIcon resolves each app's own icon through the PackageManager passed in.
                holder.imgShare.setImageDrawable(data.loadIcon(pm));
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgShare;

            MyViewHolder(View view) {
                super(view);
                try {
                    imgShare = (ImageView) view.findViewById(R.id.img_share);

                    imgShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is never changed after binding, so the layout position
                            // equals the index into launches.
                            final int pos = getLayoutPosition();
                            mListener.setItemClickListener(v, pos);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

            }
        }
    }

    /**
     * The media row is made visible first, then the sheet is set to 3, which is STATE_EXPANDED.
     */
    private void openShareView() {

        try {
            lylMedia.setVisibility(View.VISIBLE);
            sheetBehavior.setState(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves an address to coordinates using only the first match, and updates the map when it
     * is ready.
     */
    private void getFromLocation(String address) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            List<Address> listAddresses = geocoder.getFromLocationName(address, 1);
            // latLng is only replaced when a match exists; the map is cleared first so the
            // previous branch's marker is removed, and the camera moves to zoom 13.
            if (listAddresses.size() > 0) {
                latLng = new LatLng(listAddresses.get(0).getLatitude(),
                        listAddresses.get(0).getLongitude());

                if (mMap != null) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));

                    mMap.clear();
                    mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_location_other)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }


    private void shareLink(String packageName, LatLng latLng) {
        if (latLng == null) {
            Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        String shareBody = strAddress + "\n" + strphoneNo + "," + "\n" + strEmail + "," + "\n" +
                "http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude;

        // The body is parsed as a Uri and turned back into a string for EXTRA_TEXT; setPackage
        // limits delivery to one app, and if it is missing ActivityNotFoundException shows the
        // install message.
        Uri imageUri = Uri.parse(shareBody);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, imageUri.toString());
        intent.setType("text/plain");
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Please install this application to share.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens a chat link with the number as given and the branch message URL-encoded; a message "Hi
     * there" becomes "Hi%20there". Any failure is shown as a toast with the exception text.
     */
    public void whatsapp(Activity activity, String number) {
        try {

            String url = "http://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(strWhatsappMsg);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } catch (Exception e) {
            Toast.makeText(activity, "Error\n" + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Receives taps from ShareAdapter; the position indexes launches, which is the same list the
     * adapter displays.
     */
    @Override
    public void setItemClickListener(View view, int position) {

        try {

             IELTSTutorial.getInstance().trackEvent("CLICK",
             "REFER_FRIEND_BY",
             "REFER FRIEND BY :" + launches.get(position).activityInfo.packageName);

            String packageName = launches.get(position).activityInfo.packageName;
            // 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED, so the sheet closes before the chosen
            // app opens.
            if (sheetBehavior.getState() == 3) {
                sheetBehavior.setState(4);
            }

            shareLink(packageName, latLng);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The root view must be focusable and focused to receive key events; the listener acts
            // only on key-up, so each back press is handled once.
            Objects.requireNonNull(getView()).setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new android.view.View.OnKeyListener() {
                @Override
                public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
                    if (event.getAction() != KeyEvent.ACTION_UP) return false;

                    // Back first collapses an expanded share sheet and consumes the event.
                    // Otherwise it clears country and spnPos, so the next visit starts from the
                    // device country and the first branch, and returns false so normal back
                    // handling continues.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            if (sheetBehavior.getState() == 3) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                return true;
                            } else {
                                country = "";
                                spnPos = 0;
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                        // Reached only when reading the sheet state throws; the back press is then
                        // consumed.
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

}
