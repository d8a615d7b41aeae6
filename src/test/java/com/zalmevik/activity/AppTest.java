/*
 * Starts MainActivity through StartApp's helpers in a 1280 by 720 landscape mdpi setup and checks
 * its work: the printed time table, the copy of the MC_Media assets, keys and touches reaching the
 * player, the control bar, the remote keys and the choice window's grids. Windows are found
 * through StartApp.shown(), buttons by their background drawable and grids by their id. A test
 * replaces an asset by adding a resources loader over a temporary zip, and captures printing by
 * swapping System.out. The media folder lives in the working folder and outlasts a test, so the
 * tests that depend on it delete it first.
 */
package com.zalmevik.activity;

import static com.zalmevik.activity.StartApp.press;
import static com.zalmevik.activity.StartApp.shown;
import static com.zalmevik.activity.StartApp.start;
import static com.zalmevik.activity.StartApp.statusLine;
import static com.zalmevik.activity.StartApp.statusView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The app's jobs, run from its start, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppTest {
    /** The copy's target, below surefire's working folder, which plays the device's root. */
    private static final File MEDIA = new File("data/data/com.zalmevik.activity/MC_Media");
    /**
     * The eight control-bar buttons whose clicks rewrite the status line; popuptabnew is left out
     * because it opens the choice window instead.
     */
    private static final int[] PLAYER_BUTTONS = {R.drawable.slownew, R.drawable.abnew, R.drawable.backnew,
            R.drawable.pausenew, R.drawable.fastnew, R.drawable.shunew, R.drawable.roomnew, R.drawable.hengnew};

    @Test
    public void startReadsTimeAndCopiesMedia() throws Exception {
        // Deleted first because a start leaves an existing folder as it is, so without this the
        // comparison below could pass on files from an earlier run.
        deleteMedia();
        // The orientation check runs inside the capture because the time table is printed while
        // the activity starts.
        String printed = printedBy(() -> assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                start(Duration.ZERO).getRequestedOrientation()));
        // Each printed line is a name, four spaces and a length: the asset line "1 qishi 180"
        // prints as "qishi    180".
        assertTrue(printed.startsWith("qishi    180\njingangdaodui    420\n"));
        assertTrue(printed.contains("shoushi    150\n"));
        String[] assets = RuntimeEnvironment.getApplication().getAssets().list("MC_Media");
        assertTrue(assets.length > 0);
        for (String name : assets) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("MC_Media/" + name)) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(MEDIA, name).toPath()));
            }
        }
    }

    @Test
    public void timeStopsAtAShortLineOrABadLength() {
        // The second line has too few fields in one asset and a non-numeric length in the other;
        // in both only the first line is printed, so reading stops at the bad line and never
        // reaches lanzhayi.
        for (String time : new String[] {"1 qishi 180\n2 short\n3 lanzhayi 360\n", "1 qishi 180\n2 bad x\n3 lanzhayi 360\n"}) {
            String printed = printedBy(() -> {
                useAsset("time", time, false);
                Robolectric.buildActivity(MainActivity.class).setup();
            });
            assertEquals("qishi    180\n", printed);
        }
    }

    @Test
    public void copyLeavesAnExistingFolderRefusesAPlainFileAndUndoesAFailedCopy() throws Exception {
        // Started first so there is an activity on which to call CopyAssets directly once the
        // folder has been reset.
        MainActivity activity = start(Duration.ZERO);
        deleteMedia();
        assertTrue(MEDIA.mkdir());
        // An existing folder, even an empty one, makes CopyAssets copy nothing, as the next line
        // checks.
        activity.CopyAssets("MC_Media");
        assertEquals(0, MEDIA.list().length);
        deleteMedia();
        // A plain file in the folder's place makes the call throw.
        assertTrue(MEDIA.createNewFile());
        assertThrows(RuntimeException.class, () -> activity.CopyAssets("MC_Media"));
        deleteMedia();
        // A media file that fails to open leaves no folder, so that the next start copies again.
        useAsset("MC_Media/zz.cfg", "damaged", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(MEDIA.exists());
    }

    @Test
    public void surfaceKeysAndTouchesReachThePlayer() {
        MainActivity activity = start(Duration.ZERO);
        // The content view's first child is the player's surface; h720dp at mdpi is 720 pixels,
        // hence its height.
        View surface = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(surface instanceof SurfaceView);
        assertEquals(720, surface.getHeight());
        // The control bar is sized from the surface size that the player was handed: 10% of 720.
        assertEquals(72, button(R.drawable.pausenew).getHeight());
        // Both calls must report the event handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0)));
    }

    @Test
    public void controlBarButtonsDriveThePlayer() {
        start(Duration.ZERO);
        for (int id : PLAYER_BUTTONS) {
            // Cleared before each click so that the check below proves this click rewrote the
            // line.
            statusView().setText("");
            button(id).performClick();
            assertTrue(statusLine().startsWith("太极二十四式     第"));
        }
        // Twenty-four back clicks are enough to reach form 1 from any of the 24 forms, which the
        // next assertion expects.
        for (int i = 0; i < 24; i++) {
            button(R.drawable.backnew).performClick();
        }
        assertEquals("太极二十四式     第1式： 起势", statusLine());
        button(R.drawable.fastnew).performClick();
        assertEquals("太极二十四式     第2式： 金刚捣碓", statusLine());
        button(R.drawable.popuptabnew).performClick();
        assertNotNull(grid(R.id.skeletonList));
    }

    @Test
    public void remoteKeysDriveThePlayerAndOpenTheChoice() {
        MainActivity activity = start(Duration.ZERO);
        // Covers the eight keys B to I, with the same check as the button loop.
        for (int key = KeyEvent.KEYCODE_B; key <= KeyEvent.KEYCODE_I; key++) {
            statusView().setText("");
            press(activity, key);
            assertTrue(statusLine().startsWith("太极二十四式     第"));
        }
        for (int i = 0; i < 24; i++) {
            press(activity, KeyEvent.KEYCODE_C);
        }
        assertEquals("太极二十四式     第1式： 起势", statusLine());
        press(activity, KeyEvent.KEYCODE_I);
        assertEquals("太极二十四式     第2式： 金刚捣碓", statusLine());
        // A key with no mapping changes nothing.
        press(activity, KeyEvent.KEYCODE_A);
        assertEquals("太极二十四式     第2式： 金刚捣碓", statusLine());
        // No choice window is open before J is pressed.
        assertNull(grid(R.id.skeletonList));
        press(activity, KeyEvent.KEYCODE_J);
        assertNotNull(grid(R.id.skeletonList));
        click(grid(R.id.characterList), 0);
        press(activity, KeyEvent.KEYCODE_MENU);
        assertNotNull(grid(R.id.skeletonList));
    }

    @Test
    public void choiceWindowSubmitsRoutineOneAFormOrAFigure() {
        MainActivity activity = start(Duration.ZERO);
        press(activity, KeyEvent.KEYCODE_J);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        // Three routines, 24 forms and 2 figures.
        assertEquals(3, grid(R.id.skeletonList).getAdapter().getCount());
        assertEquals(24, grid(R.id.actionList).getAdapter().getCount());
        assertEquals(2, grid(R.id.characterList).getAdapter().getCount());
        // Routines 2 and 3 only show their dialog; the window stays.
        click(grid(R.id.skeletonList), 1);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("太极三十六式"));
        click(grid(R.id.skeletonList), 2);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("太极四十二式"));
        assertNotNull(grid(R.id.skeletonList));
        // Routine 1, at position 0, closes the window.
        click(grid(R.id.skeletonList), 0);
        assertNull(grid(R.id.skeletonList));

        press(activity, KeyEvent.KEYCODE_J);
        // Choosing the second figure closes the window as well.
        click(grid(R.id.characterList), 1);
        assertNull(grid(R.id.skeletonList));
    }

    @Test
    public void aClickedFormBecomesCurrent() {
        MainActivity activity = start(Duration.ZERO);
        press(activity, KeyEvent.KEYCODE_J);
        // Position 4 is form 5, since the id is the position plus one; the status after B then
        // names form 5.
        click(grid(R.id.actionList), 4);
        assertNull(grid(R.id.actionList));
        press(activity, KeyEvent.KEYCODE_B);
        assertEquals("太极二十四式     第5式： 左单鞭", statusLine());
    }

    @Test
    public void rotateHintShowsAboutEightSecondsIn() {
        // At 7 seconds the rotate button is missing and at 9 it is shown, so it appears between
        // the two.
        start(Duration.ofSeconds(7));
        assertNull(button(R.drawable.rotate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(button(R.drawable.rotate));
    }

    /** The shown button whose background is the given drawable, or null. */
    private static Button button(int drawable) {
        for (View view : shown()) {
            // Matched on the resource id that Robolectric records for the drawable the background
            // was created from.
            if (view instanceof Button && shadowOf(view.getBackground()).getCreatedFromResId() == drawable) {
                return (Button) view;
            }
        }
        return null;
    }

    /** The grid of that id in the open choice window, or null when none is open. */
    private static GridView grid(int id) {
        for (View view : shown()) {
            // Searches each window's tree and returns the grid from the first window that has one.
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    private static void click(GridView grid, int position) {
        // Clicks with the cell view, position and id the adapter gives, as a tap would; idling the
        // looper then runs posted work, such as closing the window or showing a dialog, before the
        // caller checks.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position,
                grid.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the app's asset of that name read as the given text, through a loader on its
     * resources; damaged, it fails to open.
     */
    private static void useAsset(String name, String text, boolean damaged) {
        try {
            // A zip with a single entry under assets/, which stands in for the provider's folder.
            File apk = File.createTempFile("assets", ".apk");
            apk.deleteOnExit();
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("assets/" + name));
                zip.write(text.getBytes());
            }
            if (damaged) {
                // An invalid block type in the first byte of the packed text, after the entry's
                // 30-byte header and its name.
                try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                    // For the name "MC_Media/zz.cfg" the entry name "assets/MC_Media/zz.cfg" has
                    // 22 characters, so the byte at offset 52 is overwritten.
                    file.seek(30 + ("assets/" + name).length());
                    file.write(0xff);
                }
            }
            ResourcesLoader loader = new ResourcesLoader();
            // Robolectric opens the provider's path as an APK, so the zip stands for the folder.
            loader.addProvider(ResourcesProvider.loadFromDirectory(apk.getPath(), null));
            // Added to the application's resources, so activities built after this call read the
            // replacement.
            RuntimeEnvironment.getApplication().getResources().addLoaders(loader);
        } catch (Exception e) {
            // Any I/O failure here fails the test directly.
            throw new AssertionError(e);
        }
    }

    private static String printedBy(Runnable run) {
        // Restored in finally so that a failing run does not leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush is on so that each println reaches the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static void deleteMedia() {
        // listFiles gives null when the folder is missing, hence the empty array; only entries
        // that delete succeeds on are removed.
        File[] files = MEDIA.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        MEDIA.delete();
        // Fails the test if anything is left at the path.
        assertFalse(MEDIA.exists());
    }
}
