/*
 * Runs host games through BingoApp and checks MainView's state: selectNum, the chapter, and
 * flgList, which holds one Flag per number from 1 to 75 at index number - 1, set ON once drawn.
 * Screen checks compare exact pixel colours of the last surface frame.
 */
package soft.hyperion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import soft.hyperion.util.Common.Chapter;
import soft.hyperion.util.Common.Flag;

/** HOST, SELECT, NEXT, LIST and BACK, and the draw's rules. */
public class HostModeTest extends AppCase {

	/**
	 * These are opaque ARGB colours, compared by exact equality with frame pixels.
	 */
	private static final int DIGIT = 0xFFFFFFFF;
	private static final int UNDRAWN = 0xFF424242;
	private static final int DRAWN = 0xFFE53935;

	private Flag[] flags() {
		return (Flag[]) BingoApp.field(app.view, "flgList");
	}

	private int drawnCount() {
		int count = 0;
		for (Flag flag : flags()) {
			count += flag == Flag.ON ? 1 : 0;
		}
		return count;
	}

	@Test
	public void hostStartsAGameWaitingOnZero() {
		app.tap("btnStart").tap("btnHost");
		assertEquals(Chapter.WAIT, app.view.chapter);
		assertEquals("SELECT TITLE", app.shown());
		assertEquals(0, drawnCount());
		assertEquals(DIGIT, pixel(160 - 8 - 24, 235)); // both digits of "00"
		assertEquals(DIGIT, pixel(160 + 8 + 24, 235));
	}

	@Test
	public void selectDrawsANewNumber() {
		app.tap("btnStart").tap("btnHost").tap("btnSelect");
		assertEquals(Chapter.VIEW, app.view.chapter);
		assertEquals("NEXT LIST", app.shown());
		int number = app.view.selectNum;
		assertTrue(number >= 1 && number <= 75);
		// Number n is flagged at index n - 1, so 75 is at 74.
		assertEquals(Flag.ON, flags()[number - 1]);
		assertEquals(1, drawnCount());
	}

	@Test
	public void nextWaitsOnTheLastNumber() {
		app.tap("btnStart").tap("btnHost").tap("btnSelect");
		int number = app.view.selectNum;
		app.tap("btnNext");
		assertEquals(Chapter.WAIT, app.view.chapter);
		assertEquals("SELECT TITLE", app.shown());
		assertEquals(number, app.view.selectNum);
	}

	@Test
	public void listShowsTheDrawnNumbersAndBackReturns() {
		app.tap("btnStart").tap("btnHost").tap("btnSelect").tap("btnNext").tap("btnSelect").tap("btnList");
		assertEquals(Chapter.LIST, app.view.chapter);
		assertEquals("BACK", app.shown());
		// 40x20 tiles, 20 px apart across and 2 px down, below the 50 px banner
		for (int n = 1; n <= 75; n++) {
			int column = (n - 1) / 15;
			int row = (n - 1) % 15;
			// For n = 16, column 1 and row 0 give x = 60 + 40 = 100 and y = 50 + 2 + 10 = 62, the
			// middle of its tile.
			int colour = pixel(column * 60 + 20 + 20, 50 + row * 22 + 2 + 10);
			assertEquals("number " + n, flags()[n - 1] == Flag.ON ? DRAWN : UNDRAWN, colour);
		}
		app.tap("btnBack");
		assertEquals(Chapter.VIEW, app.view.chapter);
		assertEquals("NEXT LIST", app.shown());
	}

	@Test
	public void seventyFiveDistinctDrawsThenTheEndAndANewGameClearsThem() {
		app.tap("btnStart").tap("btnHost");
		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 75; i++) {
			app.tap("btnSelect");
			// add returns false for a repeat, so each of the 75 draws must be new.
			assertTrue(drawn.add(app.view.selectNum));
			app.tap("btnNext");
		}
		assertEquals(75, drawnCount());
		assertTrue(drawn.stream().allMatch(n -> n >= 1 && n <= 75));

		// A 76th SELECT, with every number already drawn, ends in VIEWEND with only TITLE left.
		app.tap("btnSelect");
		assertEquals(Chapter.VIEWEND, app.view.chapter);
		assertEquals("TITLE", app.shown());

		app.tap("btnTitle").tap("yes").tap("btnStart").tap("btnHost");
		// A new game starts with no flags and with selectNum back at 0.
		assertEquals(0, drawnCount());
		assertEquals(0, app.view.selectNum);
	}
}
