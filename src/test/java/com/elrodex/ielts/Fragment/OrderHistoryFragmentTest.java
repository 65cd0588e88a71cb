/*
 * Checks the profile's order list against the fake server. With no orders, the empty-state layout
 * and its message show. After an order is added on the server and the page is reopened, the
 * order's name, price and date are listed and the empty state is hidden.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;

import org.junit.Test;

public class OrderHistoryFragmentTest extends ProfileAreaTest {

    @Test
    public void myOrdersListsTheServersOrders() {
        DashboardActivity dashboard = start("asha@mail.example");
        click(dashboard, R.id.img_user);
        View orders = click(dashboard, R.id.lyl_my_order).getView();
        waitFor("the empty order list", () -> orders.findViewById(R.id.lyl_no_data).getVisibility() == View.VISIBLE);
        assertTrue(shows(dashboard, "No orders found"));

        // The order is added after the first load, so the page is left through img_back and
        // reopened to fetch the list again.
        server.profile.addOrder("asha@mail.example", "Mock Test Set 1", "$25.00", "12/03/2025");
        click(dashboard, R.id.img_back);
        View again = click(dashboard, R.id.lyl_my_order).getView();
        waitFor("the order row", () -> shows(dashboard, "Mock Test Set 1"));
        assertTrue(shows(dashboard, "$25.00") && shows(dashboard, "12/03/2025"));
        assertEquals(View.GONE, again.findViewById(R.id.lyl_no_data).getVisibility());
    }
}
