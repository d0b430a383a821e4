/*
 * Drives the fourth tab of a started MainActivity under Robolectric and checks its page: the
 * filled-in texts, a delay choice that outlasts a restart, the floating-window switch gated on the
 * paid flag and the overlay permission, and the rows that start other screens. Every test goes
 * through open(), which replaces the activity field, so the click and text helpers always read the
 * newest page, and the paid flag set through PayUtils is reset after each test.
 */
package com.telnodor.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.FeedbackUIV2;
import android.app.ui.WebHtmlActivity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.patch.oldmanmodel.OldManModeActivity;
import com.xvx.sdk.payment.utils.PayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

/**
 * The about tab: what it shows, the delay picker, the float switch and its gate, the link rows.
 */
@RunWith(RobolectricTestRunner.class)
public class GuanyuAbout3FragmentTest {

    private MainActivity activity;

    /** Starts the app and opens the 我的 tab. */
    private GuanyuAbout3Fragment open() {
        activity = MainActivityTest.start();
        MainActivityTest.tap(activity, 3);
        // The fragments are expected in bar order, so index 3 is this page; the cast fails if that
        // order changes.
        return (GuanyuAbout3Fragment) activity.getSupportFragmentManager().getFragments().get(3);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a page
        // update, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int switchArt() {
        return shadowOf(activity.findViewById(R.id.im).getBackground()).getCreatedFromResId();
    }

    @After
    public void unpaid() {
        PayUtils.setVip(false);
    }

    @Test
    public void pageShowsVersionSwitchDelayEffectAndCopiesQq() {
        open();
        assertEquals("1.0", text(R.id.qf));
        assertEquals(R.drawable.bw, switchArt());
        assertEquals("当前：0秒", text(R.id.pb));
        assertEquals("原声", text(R.id.pc));
        assertEquals("（123456789）", text(R.id.po));
        // The number is shown inside full-width brackets, but the click is expected to copy only
        // the digits.
        click(R.id.ha);
        ClipboardManager cm = activity.getSystemService(ClipboardManager.class);
        assertEquals("123456789", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickingThreeSecondsIsShownAndKept() {
        open();
        click(R.id.h5);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is found by its label, not its position, so reordering the dialog's list does
        // not break the test.
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf("3秒"));
        assertEquals("当前：3秒", text(R.id.pb));
        // Opening again builds a new MainActivity, so the 3-second label must come from stored
        // settings.
        open();
        assertEquals("当前：3秒", text(R.id.pb));
    }

    @Test
    public void unpaidSwitchShowsVipDialogAndLeavesWindowOff() {
        open();
        click(R.id.h9);
        // Without the paid flag the click must only show the upgrade dialog, leaving the helper
        // disabled and the first drawable in place.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级为VIP", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(FloatWindowHelper.isEnabled());
        assertEquals(R.drawable.bw, switchArt());
    }

    @Test
    public void paidSwitchWithPermissionAddsThenRemovesTheWindow() {
        PayUtils.setVip(true);
        ShadowSettings.setCanDrawOverlays(true);
        open();
        click(R.id.h9);
        assertTrue(FloatWindowHelper.isEnabled());
        assertEquals(R.drawable.bx, switchArt());
        click(R.id.h9);
        assertFalse(FloatWindowHelper.isEnabled());
        assertEquals(R.drawable.bw, switchArt());
    }

    @Test
    public void eachLinkRowStartsItsScreen() {
        open();
        // rows and screens are parallel arrays: row i must start screen i, so any entry must be
        // added to both at the same index.
        int[] rows = {R.id.hh, R.id.hf, R.id.hb, R.id.hc, R.id.h6, R.id.h2, R.id.h8, R.id.h_, R.id.hg};
        Class<?>[] screens = {WebHtmlActivity.class, WebHtmlActivity.class, WebHtmlActivity.class,
                WebHtmlActivity.class, FeedbackUIV2.class, OldManModeActivity.class,
                TexiaoSelectActivity.class, SuperJsWebUI.class, PayUtils.PayActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // getNextStartedActivity takes the intent off the shadow's queue, so each check sees
            // only the activity its own click started.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.p4);
        assertEquals("https://beian.miit.gov.cn", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void capitalizeAndDeviceName() {
        assertEquals("Phone", capitalize("phone"));
        assertEquals("", capitalize(null));
        ShadowBuild.setManufacturer("abc");
        ShadowBuild.setModel("abc Z1");
        assertEquals("Abc Z1", ReflectionHelpers.callStaticMethod(GuanyuAbout3Fragment.class, "getDeviceName"));
        ShadowBuild.setModel("Z1");
        // The model Z1 lacks the manufacturer, so the manufacturer is expected to be put in front,
        // giving the same Abc Z1 as the model that already began with abc.
        assertEquals("Abc Z1", ReflectionHelpers.callStaticMethod(GuanyuAbout3Fragment.class, "getDeviceName"));
    }

    private static String capitalize(String s) {
        // Both methods are private statics reached by reflection; ClassParameter carries the
        // String type, so a null argument still finds capitalize.
        return ReflectionHelpers.callStaticMethod(GuanyuAbout3Fragment.class, "capitalize",
                ClassParameter.from(String.class, s));
    }

    @Test
    public void delayMenuIdsSetOneToFiveAndZero() {
        GuanyuAbout3Fragment page = open();
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.h5)).getMenu();
        page.createMenu(activity.getMenuInflater(), menu);
        // Item i is expected to set seconds[i]: 1 to 5 in order, then 0 last.
        int[] seconds = {1, 2, 3, 4, 5, 0};
        assertEquals(6, menu.size());
        for (int i = 0; i < 6; i++) {
            page.handleMenuItem(menu.getItem(i));
            assertEquals(seconds[i], AppSettings.getDelay(activity));
            assertEquals("当前：" + seconds[i] + "秒", text(R.id.pb));
        }
    }
}
