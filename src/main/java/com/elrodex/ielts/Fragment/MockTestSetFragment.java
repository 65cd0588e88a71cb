/*
 * Shows the user's mock test sets from the server in a vertical list and reacts to taps on parts
 * of each row. initViews finds the views, starts the fetch and attaches an adapter built over the
 * shared mockTestSetList, which the success callback refills in place before notifying the
 * adapter. When the device is offline, or the request fails, an error panel inside lylBottom
 * and/or a snackbar is shown, and some of these offer a retry that calls the fetch again. Tapping
 * a row's unlock control posts an unlock request for that row's set id.
 */
package com.elrodex.ielts.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.MockSetTestAdapter;
import com.elrodex.ielts.Api.Response.BaseResponse;
import com.elrodex.ielts.Api.Response.MockTestSetResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class MockTestSetFragment extends  BaseFragment implements RecyclerItemClickListener {


    /**
     * Held by reference by the adapter, so it is cleared and refilled rather than replaced; a new
     * list object would leave the adapter showing stale data.
     */
    private ArrayList<MockTestSetResponse.UsersMockTest> mockTestSetList = new ArrayList<>();

    /**
     * Container handed to AppUtil.ErrorPage for offline, failure and empty-result panels.
     */
    private LinearLayout lylBottom;
    private MockSetTestAdapter mockSetTestAdapter;
    private RecyclerView rcMockTestSetList;


    @Override
    protected void initViews(View view) {
        try {
            lylBottom = view.findViewById(R.id.lyl_bottom_error);
            rcMockTestSetList = view.findViewById(R.id.rcMockTestSetList);


            // The request runs through a callback, so the list below is still empty when the
            // adapter is first attached.
            getMockTestSet();


                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rcMockTestSetList.setItemAnimator(new DefaultItemAnimator());
                rcMockTestSetList.setLayoutManager(layoutManager1);


                mockSetTestAdapter = new MockSetTestAdapter(mockTestSetList, getActivity());
                rcMockTestSetList.setAdapter(mockSetTestAdapter);
                mockSetTestAdapter.setItemClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to UNLOCK_TEST_SET plus "/" plus the id with no body, e.g. id 7 gives ".../7". The
     * list is not reloaded afterwards, and when offline the snackbar action calls this method
     * again with the same id.
     */
    private void UnLockTestSet(Integer setId) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.UNLOCK_TEST_SET+"/"+ setId, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            // Every failure gets the same message here, with no status-code check
                            // or error panel.
                            AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {

                        AppUtil.getAppUtilInstance().dismissProcessDialog();

                        JsonParser IdeaListParser = new JsonParser();
                        // The cast requires the response body to be a JSON object at the top
                        // level.
                        JsonObject object = (JsonObject) IdeaListParser.parse(result);
                        final BaseResponse baseResponse = new Gson().fromJson(object, BaseResponse.class);

                        // A false flag ends the call silently, with no message.
                        if (baseResponse.isFlag()) {
                            AppUtil.getAppUtilInstance().snackMsg(activity, baseResponse.getMessage());

                        }

                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        UnLockTestSet(setId);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the sets with a loading dialog, fills mockTestSetList on success, and routes
     * offline, failure and empty cases to lylBottom panels or snackbars.
     */
    private void getMockTestSet() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                JSONObject jsonObject = new JSONObject();
                // Both paging values are sent as the strings "0", not numbers.
                jsonObject.put("startRowIndex", "0");
                jsonObject.put("maximumRows", "0");

                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.GET_NUMBER_OF_PRACTICE_TEST, jsonObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            // Volley gives no networkResponse when no reply arrived, so 0 stands
                            // for that case and matches none of the codes below.
                            int mStatusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                            // Only 404, 408 and 500 get the error panel with a retry action; for
                            // example a 401 falls through to the snackbar alone, which every
                            // failure shows.
                            if (mStatusCode == 404 || mStatusCode == 408 || mStatusCode == 500) {
                                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "Something went wrong, Please try after some time.", mStatusCode, new AppUtil.ActionHandler() {
                                    @Override
                                    public void actionListener() {
                                        getMockTestSet();
                                    }
                                });
                            }

                            AppUtil.getAppUtilInstance().snackMsg(activity, "Something went wrong, Please try after some time.");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            JsonParser IdeaListParser = new JsonParser();
                            JsonObject object = (JsonObject) IdeaListParser.parse(result);
                            final MockTestSetResponse baseResponse = new Gson().fromJson(object, MockTestSetResponse.class);

                            if (baseResponse.isFlag()) {
                                // A non-empty result replaces the whole list; an empty one shows
                                // panel code 515 with no retry handler and leaves any earlier rows
                                // in place.
                                if (baseResponse.getData().getUsersMockTests().size() > 0) {

                                    mockTestSetList.clear();
                                    mockTestSetList.addAll(baseResponse.getData().getUsersMockTests());
                                        mockSetTestAdapter.notifyDataSetChanged();

                                } else {
                                    AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "No Test Set Available", 515, null);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Offline shows panel code 511 with an empty message, then a snackbar whose action
                // repeats the fetch.
                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "", 511, null);

                AppUtil.getAppUtilInstance().snackAction(activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getMockTestSet();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mock_test_set_fragment;
    }

    @Override
    protected void configureWindow() {
        // Both calls need the host to be a DashboardActivity; any other host throws, and the
        // exception is only printed.
        try {
            ((DashboardActivity) activity).fullScreen(false);
            ((DashboardActivity) activity).showHeader(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setItemClickListener(View v, int pos) {
        try {
            Toast toast = null;
            switch (v.getId()) {

                // txtTestResult and lyl_test_result both only show the same "Test Result" toast.
                case R.id.txtTestResult:
                    toast = Toast.makeText(activity, "Test Result", Toast.LENGTH_SHORT);

                    break;

                case R.id.lyl_start_test:

                    toast = Toast.makeText(activity, "Start test", Toast.LENGTH_SHORT);

                    break;

                case R.id.lyl_test_result:

                    toast = Toast.makeText(activity, "Test Result", Toast.LENGTH_SHORT);

                    break;

                case R.id.txtUnlockTest:

                    // Starts the unlock request, then immediately toasts the set id, so the toast
                    // appears before any server reply.
                    UnLockTestSet(mockTestSetList.get(pos).getSetID());
                    toast = Toast.makeText(activity, mockTestSetList.get(pos).getSetID().toString(), Toast.LENGTH_SHORT);

                    break;

                case R.id.txtSectionName:

                    toast = Toast.makeText(activity, "Test Section", Toast.LENGTH_SHORT);

                    break;

                default:
                    // Returning here for unknown ids keeps toast from staying null when show is
                    // reached below.
                    return;
            }

            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
