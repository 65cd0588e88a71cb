/*
 * Fetches the user's order history from the server and shows it in a vertical list, or a no-data
 * layout when it is empty. initViews sets up the list and back button, then calls getOrderHistory.
 * That method posts a JSON request under a loading dialog and, on success, parses the reply with
 * Gson into orderList. Every failure path goes through retryError: no connection, a network error,
 * a false flag or a parse exception. retryError shows the dashboard error page, whose retry sends
 * the request again.
 */
package com.elrodex.ielts.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.OrderAdapter;
import com.elrodex.ielts.Api.Response.OrderHistoryResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.OrderModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderHistoryFragment extends BaseFragment {

    private OrderAdapter orderAdapter;
    private ArrayList<OrderModel> orderList = new ArrayList<>();
    private RecyclerView recyclerPracticeView;
    private LinearLayout lylNoData;

    /**
     * The loading dialog is opened only when a request is actually sent, and both callbacks
     * dismiss it first.
     */
    private void getOrderHistory() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject jsonObject = new JSONObject();
                // Both paging values are sent as the string "0", not as numbers.
                jsonObject.put("startRowIndex", "0");
                jsonObject.put("maximumRows", "0");
                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.GET_ORDER_HISTORY, jsonObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            retryError("Something went wrong, Please try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String jsonObject) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            JsonParser parser = new JsonParser();
                            // A reply that is not a JSON object fails this cast. The exception is
                            // caught below and shown as the generic error.
                            JsonObject mDataElement = (JsonObject) parser.parse(jsonObject);
                            Gson gson = new Gson();
                            OrderHistoryResponse orderHistoryResponse = gson.fromJson(mDataElement, OrderHistoryResponse.class);
                            // The flag decides between showing the data and showing the server's
                            // own message on the error page.
                            if (orderHistoryResponse.isFlag()) {
                                // Clearing first means a retry replaces the rows instead of
                                // appending duplicates. A null data object or list throws here and
                                // ends in the generic error.
                                orderList.clear();
                                orderList.addAll(orderHistoryResponse.getData().getUsersMockTests());
                                if (orderList.size() > 0) {
                                    // A new adapter is built on each successful load rather than
                                    // notifying the old one.
                                    orderAdapter = new OrderAdapter(activity, orderList);
                                    recyclerPracticeView.setAdapter(orderAdapter);
                                    recyclerPracticeView.setVisibility(View.VISIBLE);
                                    lylNoData.setVisibility(View.GONE);
                                } else {
                                    recyclerPracticeView.setVisibility(View.GONE);
                                    lylNoData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                retryError(orderHistoryResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            retryError("Something went wrong, Please try after some time.");
                        }

                    }
                });
            } else {
                // No dialog was opened on this path, so none is dismissed.
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            // Only failures outside the callbacks reach here, such as building the request body,
            // and they are logged without showing an error page.
            e.printStackTrace();
        }
    }

    /**
     * The retry action reruns getOrderHistory, which checks the connection again before sending.
     */
    private void retryError(String msg) {
        ((DashboardActivity) activity).onErrorPage(msg, new ClickAction() {
            @Override
            public void onClick() {
                getOrderHistory();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_history;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    protected void initViews(View view) {
        try {
            lylNoData = view.findViewById(R.id.lyl_no_data);
            recyclerPracticeView = view.findViewById(R.id.recycler_order_list);
            // The list starts visible until the reply decides between the list and the no-data
            // layout.
            recyclerPracticeView.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerPracticeView.setLayoutManager(mLayoutManager);
            recyclerPracticeView.setItemAnimator(new DefaultItemAnimator());
            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });
            // The request starts whenever the views are built, so each return to this screen
            // fetches fresh history.
            getOrderHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is recorded once per fragment creation.
        IELTSTutorial.getInstance().trackScreenView("Order history Screen");
    }
}
