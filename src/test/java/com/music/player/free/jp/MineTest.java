/*
 * Drives the last tab of MainActivity through Robolectric and checks three things: a feedback
 * submission that the server records with the device brand and model, a submission with an empty
 * field that sends nothing, and the cache size readout and its clearing. Tests reach the tab
 * through mine(), which selects the last pager page and waits for that fragment's view. Every tap
 * goes through click(), which drains the main looper afterwards. The BaseApp singleton is read
 * again before each test, and the server record list comes from AppHost.
 */
package com.music.player.free.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.box.music.base.BaseApp;
import com.box.music.jiemian.activity.AFeedBackActivity;
import com.box.music.jiemian.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's feedback page and cache size/clear. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
  /**
   * Application singleton, used for strings, the cache directory and the record of started
   * activities.
   */
  private BaseApp app;

  @Before
  public void freshState() {
    app = BaseApp.getInstance();
  }

  @Test
  public void feedbackIsSentWithTheDeviceAndThePageCloses() {
    View mine = mine(AppHost.start());
    click(mine, R.id.fd);
    // The Intent the app recorded is passed back into buildActivity, so the page opens with
    // exactly what the app asked for.
    AFeedBackActivity page = Robolectric.buildActivity(AFeedBackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    page.mEtName.setText("夏の雨");
    page.mEtSingerName.setText("ミナト");
    click(page.getWindow().getDecorView(), R.id.ng);
    // Submission completes asynchronously, so the page finishing is the signal that the answer has
    // arrived before the toast and the server record are checked.
    AppHost.await(page::isFinishing);
    assertEquals(app.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
    // The server stores one "|"-joined row: the name, the singer, then Build.BRAND and Build.MODEL
    // run together, for example "夏の雨|ミナト|" followed by brand+model.
    assertTrue(AppHost.server().feedback.contains("夏の雨|ミナト|" + Build.BRAND + Build.MODEL));
  }

  @Test
  public void feedbackWithAnEmptyFieldSendsNothing() throws Exception {
    // Only the services are bound, because this test opens the feedback page directly and never
    // starts MainActivity.
    AppHost.bindServices();
    List<String> sent = AppHost.server().feedback;
    // The size is taken up front, so records left in the shared list by other tests cannot affect
    // the final comparison.
    int before = sent.size();
    AFeedBackActivity page = Robolectric.buildActivity(AFeedBackActivity.class, new Intent(app, AFeedBackActivity.class)).setup().get();
    page.mEtName.setText("夏の雨");
    click(page.getWindow().getDecorView(), R.id.ng);
    assertEquals(app.getString(R.string.feedback_submit_defail), ShadowToast.getTextOfLatestToast());
    page.mEtName.setText("");
    page.mEtSingerName.setText("ミナト");
    // Resetting the toasts means the next assertion can only pass on a toast from the second tap,
    // not one left over from the first.
    ShadowToast.reset();
    click(page.getWindow().getDecorView(), R.id.ng);
    assertEquals(app.getString(R.string.feedback_submit_defail), ShadowToast.getTextOfLatestToast());
    // The sleep and looper drain give a request that was wrongly sent time to reach the server
    // before the count is compared.
    Thread.sleep(500);
    AppHost.await(() -> true);
    assertEquals(before, sent.size());
    assertFalse(page.isFinishing());
  }

  @Test
  public void mineShowsTheCacheSizeAndClearEmptiesTheCache() throws Exception {
    // Writing a 4096-byte file guarantees that the cache size shown is above zero before clearing.
    File cached = new File(app.getCacheDir(), "cached.bin");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[4096]);
    }
    View mine = mine(AppHost.start());
    TextView size = mine.findViewById(R.id.mi);
    // Zero is formatted by the same Formatter the screen uses, so the cleared state can be
    // compared as text.
    String zero = Formatter.formatFileSize(app, 0);
    // The lambda returns null while the text is empty, so await keeps polling until a size is
    // shown; that size must differ from the zero text.
    assertNotEquals(zero, AppHost.await(() -> size.getText().length() > 0 ? size.getText().toString() : null));
    click(mine, R.id.cp);
    AppHost.await(() -> zero.equals(size.getText().toString()));
    assertEquals(app.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
    assertFalse(cached.exists());
  }

  private static View mine(MainActivity main) {
    // The Mine page is always the last page, at index tabItems.size() - 1.
    main.mPager.setCurrentItem(main.tabItems.size() - 1);
    return AppHost.await(() -> main.mineFragment.getView());
  }

  /** A tap, then the main looper run so that the next tap is not swallowed as a double tap. */
  private static void click(View root, int id) {
    root.findViewById(id).performClick();
    // Drains the main looper with an always-true condition.
    AppHost.await(() -> true);
  }
}
