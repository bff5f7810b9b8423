/*
 * Drives MainEx through one cycle: start gives MainView its surface, each tap clicks a view or a
 * dialog button, and settle then waits on posted frames until MainView's chapter holds still
 * outside SELECT and CHECK. The main looper runs between frame checks. The fields below initialise
 * in declaration order, each reading the one before, so the activity is resumed before mainView
 * and the holder are looked up. onChapter is the only hook, and close must come last.
 */
package soft.hyperion;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import soft.hyperion.activity.MainEx;
import soft.hyperion.util.Common.Chapter;
import soft.hyperion.view.MainView;

/**
 * Runs MainEx under Robolectric as a person uses it: brings it to the screen, gives MainView its
 * surface, taps views by their id names ("yes"/"no" answer the TITLE dialog) and after each tap
 * lets the app run until it waits for a tap again. Shared by the launcher and the tests.
 */
public class BingoApp {

	public static final String[] CONTROLS = { "btnStart", "btnEnd", "btnHost", "btnCard", "btnSelect",
			"btnNext", "btnList", "btnBack", "btnTitle" };

	/**
	 * setup() creates, starts, resumes and shows the activity, so its layout exists for the fields
	 * below.
	 */
	public final ActivityController<MainEx> controller = Robolectric.buildActivity(MainEx.class).setup();
	public final MainEx activity = controller.get();
	public final MainView view = (MainView) field(activity, "mainView");
	/**
	 * This cast holds only while ShadowLiveSurfaceView is the shadow in force for SurfaceView.
	 */
	public final ShadowLiveSurfaceView.LiveHolder surface = ((ShadowLiveSurfaceView) Shadow
			.extract(activity.findViewById(R.id.surfaceView))).getLiveHolder();

	/** Called after each tap once the app has drawn, and at each chapter it passes through. */
	protected void onChapter(String tap) {
	}

	/** Gives MainView its surface and waits for the first screen. */
	public BingoApp start() {
		// Layout runs first, so create() reports the view's real width and height to
		// surfaceChanged.
		idle(50);
		surface.create();
		settle("start");
		return this;
	}

	/** Taps a shown view by its id name, or answers the dialog, and waits until the app settles. */
	public BingoApp tap(String name) {
		click(name);
		settle(name);
		return this;
	}

	/** Taps without waiting. */
	public void click(String name) {
		if (name.equals("yes") || name.equals("no")) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog == null || !dialog.isShowing()) {
				throw new IllegalStateException("no dialog to answer " + name);
			}
			dialog.getButton(name.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
					.performClick();
			// Runs the work that the button click posted to the main looper, such as the dialog's
			// dismissal.
			idle(20);
			return;
		}
		View v = find(name);
		if (!v.isShown()) {
			throw new IllegalStateException(name + " is not shown");
		}
		v.performClick();
	}

	/** Lets the app run until it waits for a tap: SELECT and CHECK move on by themselves. */
	public void settle(String tap) {
		long end = System.currentTimeMillis() + 60000;
		Chapter last = null;
		while (true) {
			Chapter seen = view.chapter;
			// CHECK waits 15 frames a pass and other chapters 2, so a chapter that is about to
			// change gets the time to do so before the test below.
			frames(seen == Chapter.CHECK ? 15 : 2);
			// last starts null, so onChapter also runs on the first pass; after that, it runs only
			// when the chapter differs from the previous pass.
			if (seen != last) {
				onChapter(tap);
				last = seen;
			}
			// Returns once the chapter stayed the same over the waited frames. For example, after
			// a fourth mark in one column, CHECK is reported and passes repeat; then CHOICE is
			// reported and returned.
			if (view.chapter == seen && seen != Chapter.SELECT && seen != Chapter.CHECK) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not settle in " + seen);
			}
		}
	}

	/** Waits until the render thread has posted n more frames, running the main looper meanwhile. */
	public void frames(int n) {
		// The target counts from the frames already posted, so n new frames are awaited, with 10
		// seconds of wall clock as the bound.
		int target = surface.posted() + n;
		long end = System.currentTimeMillis() + 10000;
		while (surface.posted() < target) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the render thread posted no frame");
			}
			idle(5);
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last 50 ms of looper time lets views changed during those frames lay out.
		idle(50);
	}

	/** Runs the main looper's messages and layout for ms of its clock. */
	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public View find(String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		// getIdentifier gives 0 for an unknown name; that becomes an error here rather than a null
		// view.
		if (id == 0) {
			throw new IllegalArgumentException("no view " + name);
		}
		return activity.findViewById(id);
	}

	/** The words of the shown control buttons, in layout order. */
	public String shown() {
		StringBuilder words = new StringBuilder();
		for (String name : CONTROLS) {
			if (find(name).isShown()) {
				// The words are joined with single spaces in CONTROLS order, for example "START
				// END" on the title screen.
				words.append(words.length() == 0 ? "" : " ").append(((Button) find(name)).getText());
			}
		}
		return words.toString();
	}

	/** How many of the 25 card buttons are shown. */
	public int cardShown() {
		int count = 0;
		for (char column : "BINGO".toCharArray()) {
			for (int row = 1; row <= 5; row++) {
				count += find("btn" + column + row).isShown() ? 1 : 0;
			}
		}
		return count;
	}

	/** The screen: the last surface frame with the layout's views drawn over it. */
	public Bitmap screen() {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		// The views are drawn onto a transparent bitmap of the content size and laid over a
		// mutable copy, so the held last frame is left unchanged.
		Bitmap views = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.getChildAt(0).draw(new Canvas(views));
		Bitmap screen = surface.lastFrame().copy(Bitmap.Config.ARGB_8888, true);
		new Canvas(screen).drawBitmap(views, 0, 0, null);
		return screen;
	}

	public void save(File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Takes the surface away, waits for the render thread to end, and closes the activity. */
	public void close() throws InterruptedException {
		// This is read before destroy(), so the join waits on the thread that was running; the
		// join gives up after 5 s.
		Thread thread = (Thread) field(view, "thread");
		surface.destroy();
		if (thread != null) {
			thread.join(5000);
		}
		controller.pause().stop().destroy();
	}

	public static Object field(Object owner, String name) {
		try {
			// Looks only at fields declared on the runtime class itself, not inherited ones; any
			// failure becomes an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
