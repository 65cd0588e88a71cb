/*
 * Shows other apps in a full-screen dialog, each row with a name, detail, icon and a button that
 * opens the app when it is installed or else opens its store URL. onCreateView binds a vertical
 * RecyclerView to an inner adapter over the shared CacheResponse.allAppsList, and onStart
 * stretches the dialog window to match its parent with a transparent background. The adapter
 * derives a package name from each row's URL with packageOf and checks installation with
 * appInstalledOrNot. It uses both helpers at bind time to label the button and again at click time
 * to choose which intent to start.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.RegisterActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Model.MYAppsDetails;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AllAppsFragment extends DialogFragment {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    RecyclerView recyclerView;
    MyAppsAdapter adapter;
    ImageView closeButton;
    ArrayList<MYAppsDetails> appsList = new ArrayList<>();

    /**
     * Package-private factory, so code in this package creates the dialog through it.
     */
    static AllAppsFragment newInstance() {
        return new AllAppsFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be applied before the dialog is created for
        // the custom theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);
        IELTSTutorial.getInstance().trackScreenView("All App Screen");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.allapps_fragment, container, false);

        // Clears the window background so only the inflated layout's own background shows. onStart
        // sets it again together with the window size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        recyclerView = view.findViewById(R.id.recycler_My_apps);
        closeButton = view.findViewById(R.id.img_close);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter keeps a reference to the cached list itself, so rows show that list's
        // contents as of each bind.
        adapter = new MyAppsAdapter(getActivity(), CacheResponse.allAppsList);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Non-static inner class so its click handlers can call the enclosing fragment's
     * startActivity.
     */
    private class MyAppsAdapter extends RecyclerView.Adapter<MyAppsAdapter.MyViewHolder> {

        private Activity context;
        private List<MYAppsDetails> myList;

        public MyAppsAdapter(Activity context, List<MYAppsDetails> modelArrayList) {
            this.context = context;
            this.myList = modelArrayList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_apps_list, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {
                MYAppsDetails bean = myList.get(position);
                holder.txtAppName.setText(bean.getAppname());
                holder.txtAppDetail.setText(bean.getAppdetail());
                // The placeholder shows until the image arrives. dontAnimate makes a recycled row
                // switch images without a transition.
                Glide.with(context)
                        .load(bean.getImages())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_default).fitCenter().dontAnimate().priority(Priority.HIGH))
                        .into(holder.imgPlan);

                // The package name is the text after the first "=" in the store URL, up to any "&":
                // "...details?id=com.example.app" gives "com.example.app". With no "=", indexOf
                // returns -1 and the whole URL is used.
                if (appInstalledOrNot(packageOf(bean.getAndroid_url()))) {
                    // The label is chosen once per bind. An app installed or removed while the
                    // dialog is open keeps its old label until the row is bound again.
                    holder.txtGet.setText("Open");
                } else {
                    holder.txtGet.setText("Get");
                }
            } catch (Exception e) {
                // A failure here, for example a null URL, shows "Get" and leaves the row's other
                // text and image as they were before.
                holder.txtGet.setText("Get");
                e.printStackTrace();
            }
        }

        /**
         * Returns the position as the id, so an item's id changes whenever its position does.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtAppName, txtAppDetail, txtGet;
            public ImageView imgPlan;

            /**
             * Views are looked up once per holder. The click listener reads the adapter position
             * at click time rather than capturing one, so a recycled holder acts on the row it
             * currently shows.
             */
            public MyViewHolder(View view) {
                super(view);
                try {
                    txtGet = view.findViewById(R.id.txt_get);
                    txtAppName = view.findViewById(R.id.txt_appName);
                    txtAppDetail = view.findViewById(R.id.txtDetails);
                    imgPlan = view.findViewById(R.id.img_app_logo);

                    txtGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                final int pos = getAdapterPosition();
                                // NO_POSITION is returned while the item is being removed or the
                                // adapter is updating, and the click is then ignored.
                                if (pos != RecyclerView.NO_POSITION) {
                                    String mPackage = packageOf(myList.get(pos).getAndroid_url());
                                    // Rows with an empty app title do nothing on click. A null
                                    // title throws, and the catch below reports it.
                                    if (!myList.get(pos).getAppTitle().equalsIgnoreCase("")) {
                                        if (appInstalledOrNot(mPackage)) {
                                            // The package name from packageOf is used for both the
                                            // install check and the launch intent. The full URL is
                                            // used only in the other branch.
                                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(mPackage);
                                            startActivity(launchIntent);
                                        } else {
                                            // Otherwise the full URL, not the derived package
                                            // name, is opened with a view intent.
                                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(myList.get(pos).getAndroid_url()));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                AppUtil.getAppUtilInstance().setException("onResume", TAG, e);
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A null URL throws a NullPointerException here. At bind time the catch shows Get; at
         * click time the exception is reported through setException.
         */
        private String packageOf(String url) {
            String pkg = url.substring(url.indexOf("=") + 1);
            int end = pkg.indexOf("&");
            return end >= 0 ? pkg.substring(0, end) : pkg;
        }

        /**
         * Treats the package as installed exactly when getPackageInfo succeeds, and as not
         * installed on NameNotFoundException. Any other exception propagates to the caller's
         * catch. The activity info requested by GET_ACTIVITIES is not read.
         */
        private boolean appInstalledOrNot(String uri) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return false;
        }

        @Override
        public int getItemCount() {
            // Reads the cached list's size on each call, so that list must not be null once the
            // adapter is attached.
            return myList.size();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when no dialog has been created, and the sizing step is then
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is sized here, after the dialog exists, and it matches its parent in both
            // directions so the list covers the screen.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
