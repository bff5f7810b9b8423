/*
 * Checks the title screen through its buttons and exact pixel colours, then START, END and the
 * surface lifecycle. The lifecycle test takes the surface away in the order Android may use,
 * release first and surfaceDestroyed later, and requires the render thread to end without an
 * uncaught exception. It then recreates the surface, runs the activity from pause through to
 * resume, and reads its DebugLog lines.
 */
package soft.hyperion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The title screen, START, END, and leaving and coming back. */
public class MainExTest extends AppCase {

	@Test
	public void opensOnTheTitleScreen() {
		assertEquals("START END", app.shown());
		assertEquals(0, app.cardShown());
		assertEquals(0xFFFFC107, pixel(160, 235)); // title picture in the centre
		assertEquals(0xFF1B5E20, pixel(5, 100)); // background
		assertTrue(app.find("nend").getHeight() > 0);
	}

	@Test
	public void startShowsHostAndCard() {
		app.tap("btnStart");
		assertEquals("HOST CARD", app.shown());
	}

	@Test
	public void endFinishesTheActivity() {
		app.tap("btnEnd");
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void surfaceStopsAndRestartsTheRenderThread() throws InterruptedException {
		Thread first = (Thread) BingoApp.field(app.view, "thread");
		List<Throwable> crashes = new ArrayList<>();
		// Any uncaught throw on the render thread is collected for the check below.
		first.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		app.surface.release();
		// This gives the render thread time to meet a null canvas before surfaceDestroyed arrives.
		Thread.sleep(50);
		app.surface.destroy();
		first.join(5000);
		assertFalse(first.isAlive());
		assertEquals(List.of(), crashes);

		app.surface.create();
		app.frames(2);
		assertTrue(((Thread) BingoApp.field(app.view, "thread")).isAlive());

		app.controller.pause().stop().restart().start().resume();
		List<String> logs = new ArrayList<>();
		app.close();
		// The logs are read after close, so the lines logged during close are included.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DebugLog")) {
			logs.add(item.msg);
		}
		assertTrue(logs.toString(), logs.containsAll(
				List.of("MainEx : onPause", "MainEx : onRestart", "MainEx : onResume", "MainEx : onDestroy")));
	}
}
