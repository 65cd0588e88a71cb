/*
 * Fetches the forum category list from the server, shows one checkbox row per category and saves
 * the checked ones as the user's forum filter. getCategoryList, called from initViews, replaces
 * categoryJsonArray on success, rebuilds the rows in the same order as the array, and then
 * re-checks the categories saved in AppPreferences. The row index therefore doubles as the JSON
 * index for the submit and select-all handlers. Row listeners and the select-all checkbox share
 * selectedCatCount. Submitting writes the checked rows as a JSON list and opens the next screen.
 */
package com.elrodex.ielts.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.FrmSelectedCategory;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumCategoryChooseFragment extends BaseFragment implements OnBackPressedListener, RecyclerItemClickListener, TabLayout.OnTabSelectedListener {
    private LinearLayout lylBottom;

    private ImageView img_back;
    private LinearLayout category_linear;
    private TextView choose_category_submit;
    /**
     * Rebuilt from the checked rows on every submit tap, and serialized whole into preferences.
     */
    List<FrmSelectedCategory> selectedCategories = new ArrayList<>();
    private RelativeLayout selectAllRelative;
    private CheckBox selectAllCB;

    /**
     * Switches the host back to the main bottom tab, as onPause does. The cast requires the host
     * to be DashboardActivity, and here it is not inside a try.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void setItemClickListener(View v, int position) {

    }

    /**
     * Parsed server response; entry i describes the row at child index i of category_linear.
     */
    private JSONArray categoryJsonArray = new JSONArray();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Failures in analytics are swallowed so they cannot stop the fragment from being
            // created.
            IELTSTutorial.getInstance().trackScreenView("FORUM CATEGORY SCREEN");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_category_choose;
    }

    @Override
    protected void initViews(View v) {

        try {
            lylBottom = v.findViewById(R.id.lyl_bottom_error);
            img_back = (ImageView) v.findViewById(R.id.img_back);
            category_linear = (LinearLayout) v.findViewById(R.id.category_linear);
            choose_category_submit = (TextView) v.findViewById(R.id.choose_category_submit);
            selectAllRelative = v.findViewById(R.id.selectAllRelative);
            selectAllCB = v.findViewById(R.id.selectAllCB);
            // Starts unchecked so the select-all listener, registered below, only acts on later
            // user changes.
            selectAllCB.setChecked(false);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });
            // The network call is asynchronous, so the click listeners below are attached before
            // any row exists.
            getCategoryList();
            choose_category_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategories.clear();
                    for (int i = 0; i < category_linear.getChildCount(); i++) {
                        try {
                            // The result is unused; getJSONObject throws JSONException when i is
                            // past the array, so a row with no JSON entry is skipped by the catch.
                            categoryJsonArray.getJSONObject(i);
                            View childView = category_linear.getChildAt(i);
                            TextView tv_categoryName = (TextView) childView.findViewById(R.id.category_name);
                            CheckBox chbox = childView.findViewById(R.id.selectCb);
                            FrmSelectedCategory frmSelectedCategory = new FrmSelectedCategory();
                            // The category ID comes from the tag set in getAndSetResponseToView,
                            // not from the JSON.
                            frmSelectedCategory.setCatId(String.valueOf(tv_categoryName.getTag()));
                            frmSelectedCategory.setCatName(tv_categoryName.getText().toString());
                            frmSelectedCategory.setSelected(chbox.isChecked());
                            if (chbox.isChecked()) {
                                selectedCategories.add(frmSelectedCategory);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (selectedCategories.size() > 0) {
                        AppPreferences.setChoosedCategory(new Gson().toJson(selectedCategories));
                        // Resets the question list to its first page so it reloads for the new
                        // category set.
                        ForumQuestionsListFragment.pageInt = 1;
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 38, null);
                    } else {
                        // Nothing is saved and no navigation happens when no row is checked.
                        Toast.makeText(activity, "Please choose at least 1 category.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Pushes the new state to every row. Each row's own listener then adjusts
            // selectedCatCount, and rows already in that state fire no change. Unchecking
            // select-all therefore clears all rows.
            selectAllCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    for (int i = 0; i < categoryJsonArray.length(); i++) {
                        try {
                            categoryJsonArray.getJSONObject(i);
                            View v = category_linear.getChildAt(i);
                            TextView tv_categoryName = (TextView) v.findViewById(R.id.category_name);
                            CheckBox checkBox = v.findViewById(R.id.selectCb);
                            checkBox.setChecked(isChecked);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                }
            });

            selectAllRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets a tap anywhere on the row toggle the checkbox, which then runs the
                    // listener above.
                    selectAllCB.setChecked(!selectAllCB.isChecked());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back press does the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    /**
     * Inflates one list item per JSON entry and appends it, so child order matches array order. A
     * missing "Cat_Name" or "Cat_ID" key throws JSONException part way through. The rows added so
     * far stay, and the caller's catch skips selectPreselectedValues.
     */
    private void getAndSetResponseToView() throws JSONException {
        for (int i = 0; i < categoryJsonArray.length(); i++) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.forum_catchoose_list_item, null);
            TextView title = (TextView) view.findViewById(R.id.category_name);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.selectCb);
            JSONObject jsonObject = categoryJsonArray.getJSONObject(i);
            title.setText(jsonObject.getString("Cat_Name"));
            // The ID travels on the title view's tag and is read back by the submit handler and by
            // selectPreselectedValues.
            title.setTag(jsonObject.getString("Cat_ID"));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkBox.setChecked(isChecked);
                    if (isChecked) {
                        // Counts checks so the select-all box turns on once every row is checked.
                        // For example, with 3 categories, the third check makes the count equal
                        // the array length of 3. Unchecking a row only decrements the count and
                        // leaves select-all as it is.
                        selectedCatCount++;
                        if (categoryJsonArray.length() == selectedCatCount) {
                            selectAllCB.setChecked(true);
                        }
                    } else {
                        selectedCatCount--;
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body toggles the checkbox, which runs the listener above.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            category_linear.addView(view);
        }
    }

    /**
     * Also used as the retry action of both snackbars below. A retry shows the loading dialog
     * again and issues a new request.
     */
    private void getCategoryList() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // Dismissed in both response callbacks, so a retry opens a fresh dialog.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_REQUEST(ServerRequest.FORUM_CATEGORY, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        error.printStackTrace();
                        String label = "";
                        if ((error instanceof TimeoutError)) {
                            label = "Request Time Out.Please try again";
                        } else if ((error instanceof NoConnectionError)) {
                            label = "Request Time Out.Please try again";
                        } else if ((error instanceof AuthFailureError)) {
                            label = "Please try again";
                        } else if ((error instanceof ServerError)) {
                            label = "Please try again";
                        } else if ((error instanceof NetworkError)) {
                            label = "Please check your internet connection";
                        } else if ((error instanceof ParseError)) {
                        }
                        if (label.length() > 0) {
                            AppUtil.getAppUtilInstance().snackAction(activity, label, new ClickAction() {
                                @Override
                                public void onClick() {
                                    getCategoryList();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // Replaces the array before the rows are rebuilt, so indexes stay
                            // aligned with the new response.
                            categoryJsonArray = new JSONArray(response);
                            // Clears rows from an earlier response, so a retry or reload does not
                            // append duplicates.
                            category_linear.removeAllViews();
                            getAndSetResponseToView();
                            // Must run after the rows exist, because it finds checkboxes by
                            // walking category_linear.
                            selectPreselectedValues();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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
        }
    }

    /**
     * Re-checks rows whose tag ID matches, ignoring case, any ID in the saved JSON list. Nothing
     * happens when the saved string is empty. Each setChecked(true) fires the row listener, so
     * restoring every category also turns on select-all.
     */
    private void selectPreselectedValues() {
        String previousSelectedCategory = AppPreferences.getChoosedCategory();
        if (!previousSelectedCategory.isEmpty()) {
            // Shadows the field, so the submit list is not overwritten by the saved values.
            List<FrmSelectedCategory> selectedCategories;
            Gson gson = new Gson();
            Type listType = new TypeToken<List<FrmSelectedCategory>>() {
            }.getType();
            selectedCategories = gson.fromJson(previousSelectedCategory, listType);
            int checkedRows = 0;
            for (int i = 0; i < category_linear.getChildCount(); i++) {
                try {

                    View v = category_linear.getChildAt(i);
                    TextView tv_categoryName = (TextView) v.findViewById(R.id.category_name);
                    CheckBox checkBox = (CheckBox) v.findViewById(R.id.selectCb);
                    String currentTagId = tv_categoryName.getTag().toString();
                    // Scans the whole saved list for each row, so the work grows with rows times
                    // saved entries. Duplicate saved IDs only re-check the same box.
                    for (FrmSelectedCategory frmSelectedCategory : selectedCategories) {
                        if (frmSelectedCategory.getCatId().equalsIgnoreCase(currentTagId)) {
                            checkBox.setChecked(true);
                        }
                    }
                    if (checkBox.isChecked()) {
                        checkedRows++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Replaces the count built up by those listeners with the number of checked rows.
            // Saved IDs with no matching row are not counted.
            selectedCatCount = checkedRows;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            IELTSTutorial.getInstance().trackScreenView("Forum Category Choose Screen");
            ((DashboardActivity) activity).openForumBottomTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DashboardActivity) activity).openMainBottomTab();
    }

    /**
     * Checked-row count shared by the row listeners and selectPreselectedValues, compared against
     * categoryJsonArray.length() to drive select-all. removeAllViews does not fire the row
     * listeners, so the count is not reset when rows are rebuilt.
     */
    private int selectedCatCount = 0;
}
