package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    @Test
    public void registeredUserSignsInToTheDashboard() {
        DashboardActivity dashboard = signIn("asha@mail.example");
        assertTrue(AppPreferences.getIsLoggedIN());
        assertTrue(AppPreferences.isRemember());
        assertEquals("asha@mail.example", AppPreferences.getUserName());
        assertTrue(dashboard.findViewById(com.elrodex.ielts.R.id.drawer_layout) != null);
    }
}
