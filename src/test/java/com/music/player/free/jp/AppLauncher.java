/*
 * Launches the app through AppHost.start, waits a settling period, and writes two views of the
 * main window to target/screen. main.txt holds an indented tree of visible views with their ids,
 * texts and sizes. main.png is the decor view drawn into a bitmap. The fixed 360x640 dp qualifiers
 * and native graphics mode give the picture a stable size and real drawing.
 */
package com.music.player.free.jp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.box.music.base.BaseApp;
import com.box.music.jiemian.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in its host (README: the start command) and writes the screen under target/screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BaseApp.class, qualifiers = "w360dp-h640dp")
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    MainActivity main = AppHost.start();
    // The wait length comes from the launch.settle system property, 3000 ms by default; await
    // keeps the looper running meanwhile, so pending loads can still update the screen.
    long settle = System.currentTimeMillis() + Long.getLong("launch.settle", 3000);
    AppHost.await(() -> System.currentTimeMillis() > settle);
    View root = main.getWindow().getDecorView();
    File dir = new File("target/screen");
    dir.mkdirs();
    try (PrintWriter out = new PrintWriter(new File(dir, "main.txt"), "UTF-8")) {
      dump(root, "", out);
    }
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream(new File(dir, "main.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    System.out.println("Screen written to " + dir.getAbsolutePath());
  }

  private static void dump(View view, String indent, PrintWriter out) {
    // Invisible and gone views are left out together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Ids of 0 or below, such as NO_ID, are skipped because they have no resource name to look up.
    String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    // Each line shows the class name, the optional id and quoted text, and the laid-out width x
    // height in pixels.
    out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), indent + "  ", out);
      }
    }
  }
}
