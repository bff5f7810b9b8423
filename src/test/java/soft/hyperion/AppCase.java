/*
 * Sets Common's SLEEP_TIME, NUM_SELECT and MAXVIEWCNT to small values, starts BingoApp before each
 * test, and after it closes the app and puts the three statics back; subclasses drive the app
 * through app and read the surface through pixel.
 */
package soft.hyperion;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soft.hyperion.util.Common;

/** Starts the app on a surface before each test, with shorter frames, and closes it after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	/**
	 * These are read when JUnit builds the instance, before startApp runs, so closeApp also undoes
	 * any change a test makes itself, such as a longer SLEEP_TIME.
	 */
	private final long sleepTime = Common.SLEEP_TIME;
	private final int numSelect = Common.NUM_SELECT;
	private final int maxViewCnt = Common.MAXVIEWCNT;
	protected BingoApp app;

	@Before
	public void startApp() {
		Common.SLEEP_TIME = 2;
		Common.NUM_SELECT = 3;
		Common.MAXVIEWCNT = 20;
		app = new BingoApp().start();
	}

	@After
	public void closeApp() throws InterruptedException {
		if (!app.activity.isDestroyed()) {
			app.close();
		}
		Common.SLEEP_TIME = sleepTime;
		Common.NUM_SELECT = numSelect;
		Common.MAXVIEWCNT = maxViewCnt;
	}

	/** The colour of the last surface frame at x, y. */
	protected int pixel(int x, int y) {
		return app.surface.lastFrame().getPixel(x, y);
	}
}
