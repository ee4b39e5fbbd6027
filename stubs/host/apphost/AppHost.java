/*
 * Stand-in for a device: the start command. It starts the API server stand-in (stubs/server) on
 * this machine at the app's api_base_url, runs MainActivity in Robolectric, prints what the
 * screen shows (the tab titles and the rows of the list on screen) and writes a PNG screenshot
 * of the window to target/screenshot.png. -Ddata=FILE gives the server another data file.
 * Run: mvn -q test -Dtest=AppHost
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        int port = Uri.parse(controller.get().getString(R.string.api_base_url)).getPort();
        ApiServer server = new ApiServer(port, Paths.get(System.getProperty("data", ApiServer.DEFAULT_DATA)));
        server.start();
        try {
            Activity activity = controller.setup().get();
            View window = activity.getWindow().getDecorView();
            long end = System.currentTimeMillis() + 10_000;
            while (rowsOnScreen(window).isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            MagicIndicator tabs = activity.findViewById(R.id.magic_indicator);
            System.out.println("Tabs: " + String.join(" | ", texts(tabs)));
            for (View row : rowsOnScreen(window)) {
                System.out.println("Row: " + String.join(" | ", texts(row)));
            }
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            server.stop();
        }
    }

    /** The rows of the list on screen: the children of the shown RecyclerView. */
    private static List<View> rowsOnScreen(View view) {
        List<View> rows = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return rows;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) rows.addAll(rowsOnScreen(group.getChildAt(i)));
        }
        return rows;
    }

    /** The texts of the TextViews in view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
