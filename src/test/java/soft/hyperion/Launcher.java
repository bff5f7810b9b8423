/*
 * Runs one scripted session and records it: the anonymous BingoApp prints a line and saves a PNG
 * of screen() each time onChapter fires, numbering the files in order. The taps come from the
 * system property taps, split on whitespace, for example -Dtaps="btnStart btnCard btnB1".
 */
package soft.hyperion;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric, Android's part only, and taps the views named in -Dtaps in
 * order. At each chapter it prints the chapter, the bingo status and the shown buttons, and saves
 * the screen under target/screens. Not named like a test: plain "mvn test" does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		// Old screens are deleted so that one run's numbering is not mixed with another's.
		for (File old : dir.listFiles()) {
			old.delete();
		}
		BingoApp app = new BingoApp() {
			int count;

			@Override
			protected void onChapter(String tap) {
				// The count covers every chapter seen, so the names run 01-TITLE.png, 02-..., and
				// one chapter can appear again after different taps.
				File file = new File(dir, String.format("%02d-%s.png", ++count, view.chapter));
				System.out.printf("[%s] %s, number %d, bingo %s, shown: %s, card buttons %d/25%s -> %s%n", tap,
						view.chapter, view.selectNum, view.bingoStatus, shown(), cardShown(),
						dialogShowing() ? ", dialog shown" : "", file);
				try {
					save(file);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};
		app.start();
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			// An empty or blank property splits into a single empty string, which is skipped here.
			if (!tap.isEmpty()) {
				app.tap(tap);
			}
		}
		app.close();
	}

	private static boolean dialogShowing() {
		return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
	}
}
