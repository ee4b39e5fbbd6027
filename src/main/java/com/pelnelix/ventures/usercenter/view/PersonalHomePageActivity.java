package com.pelnelix.ventures.usercenter.view;

import android.app.Activity;

/**
 * A member's homepage, opened with the int extra "memberId".
 */
public class PersonalHomePageActivity extends Activity {
}
