/*
 * Launches MainActivity against the local bookstore server and waits until some RecyclerView in
 * the window has items. It then gathers the texts of the window and of any showing dialog, prints
 * them, and draws both into one PNG, with the dialog centred over a dimmed screen.
 */
package d.lichao.bigmaibook;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a person would see it (README: the start command): the bookstore stand-in,
 * MainActivity under Robolectric, the first page's data; prints the texts on screen and writes a
 * screenshot. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static {
        // The server is started when the class loads, before any activity is built and begins its
        // requests.
        TestSupport.startServer();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestSupport.waitFor(() -> hasData(root));
        Dialog dialog = null;
        // When several shown dialogs are still showing, the last one in the shadow's list is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                dialog = shown;
            }
        }
        List<String> texts = TestSupport.texts(root);
        if (dialog != null) {
            texts.addAll(TestSupport.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("On screen: " + texts);

        // The bitmap is sized to the laid-out window; the NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Alpha 120 black dims the screen. The dialog is then offset by half the size
            // difference, e.g. a 1080-wide window and a 900-wide dialog give an x offset of 90.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            // restore undoes the translate, leaving the canvas as it was before.
            canvas.restore();
        }
        File png = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Searches the tree depth-first and returns true at the first RecyclerView whose adapter has
     * at least one item.
     */
    private static boolean hasData(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasData(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
