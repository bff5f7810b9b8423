/*
 * Plays card games through BingoApp and checks them against MainView's own state, read by
 * reflection: the dealt numbers in ranList and the Bitmap arrays whose entries the card buttons
 * must show. mark clicks cells without settling, so it catches the CHECK chapter and bingo status
 * before the app moves back to CHOICE; it then settles and checks the controls. Each test starts
 * from the title screen that AppCase opens.
 */
package soft.hyperion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import soft.hyperion.util.Common;
import soft.hyperion.util.Common.BingoStatus;
import soft.hyperion.util.Common.Chapter;

/** CARD, marking, REACH and BINGO, the TITLE dialog, and the rules they rest on. */
public class CardModeTest extends AppCase {

	private static final String COLUMNS = "BINGO";

	@SuppressWarnings("unchecked")
	private int number(String cell) {
		// ranList holds one int[5] per column in BINGO order, so "I4" reads column 1, index 3.
		List<int[]> ranList = (List<int[]>) BingoApp.field(app.view, "ranList");
		return ranList.get(COLUMNS.indexOf(cell.charAt(0)))[cell.charAt(1) - '1'];
	}

	private String dealt() {
		// Turns the whole deal into one string, so two deals compare by value.
		return Arrays.deepToString(((List<?>) BingoApp.field(app.view, "ranList")).toArray());
	}

	private Bitmap picture(String cell) {
		return ((BitmapDrawable) app.find("btn" + cell).getBackground()).getBitmap();
	}

	private Bitmap sheet(String name, int index) {
		return ((Bitmap[]) BingoApp.field(app.view, name))[index];
	}

	private void assertMarked(String cell, boolean marked) {
		// Numbers are one-based and the array index is zero-based: a cell holding 7 must show
		// entry 6 of imgCardNumsR when marked, or of imgCardNumsB when not.
		assertSame(cell, sheet(marked ? "imgCardNumsR" : "imgCardNumsB", number(cell) - 1), picture(cell));
	}

	/** Taps the cells, then checks what the last one judged before the app moves on. */
	private void mark(BingoStatus expected, String... cells) {
		for (String cell : cells) {
			app.click("btn" + cell);
		}
		if (expected == BingoStatus.NONE) {
			// NONE leaves the chapter, and the status shown last, as they were
			assertEquals(Chapter.CHOICE, app.view.chapter);
		} else {
			assertEquals(expected, app.view.bingoStatus);
			// A judged status puts the app in CHECK, with every control hidden until the app moves
			// on.
			assertEquals(Chapter.CHECK, app.view.chapter);
			assertEquals("", app.shown());
		}
		app.settle("mark");
		assertEquals(Chapter.CHOICE, app.view.chapter);
		assertEquals("TITLE", app.shown());
	}

	@Test
	public void cardDealsSortedDistinctColumnsWithTheirPictures() {
		app.tap("btnStart").tap("btnCard");
		assertEquals(Chapter.CHOICE, app.view.chapter);
		assertEquals("TITLE", app.shown());
		assertEquals(25, app.cardShown());
		int size = app.find("btnB1").getWidth();
		assertTrue(size > app.find("btnB1").getMinimumWidth());
		for (int c = 0; c < 5; c++) {
			ImageView letter = (ImageView) app.find("img" + COLUMNS.charAt(c));
			assertSame(sheet("imgCardStr", c), ((BitmapDrawable) letter.getDrawable()).getBitmap());
			int[] column = new int[5];
			for (int r = 0; r < 5; r++) {
				String cell = "" + COLUMNS.charAt(c) + (r + 1);
				column[r] = number(cell);
				// Column c draws from its own band of 15, from c*15+1 to c*15+15; N, with c = 2,
				// gives 31 to 45.
				assertTrue(cell, column[r] >= c * 15 + 1 && column[r] <= c * 15 + 15);
				assertEquals(size, app.find("btn" + cell).getWidth());
				assertEquals(size, app.find("btn" + cell).getHeight());
				// N3 is skipped because it shows entry 5 of imgCardStr, checked below, and no
				// number.
				if (!cell.equals("N3")) {
					assertMarked(cell, false);
				}
			}
			assertEquals(5, Arrays.stream(column).distinct().count());
			assertTrue(Arrays.equals(Arrays.stream(column).sorted().toArray(), column));
		}
		assertSame(sheet("imgCardStr", 5), picture("N3"));

		String first = dealt();
		app.tap("btnTitle").tap("yes").tap("btnStart");
		// This is a click without settling: the card is already visible before any frame is drawn.
		app.click("btnCard");
		assertEquals(View.VISIBLE, app.find("imgB").getVisibility());
		assertEquals(View.VISIBLE, app.find("btnO5").getVisibility());
		assertNotEquals(first, dealt());
	}

	@Test
	public void tappingMarksAndUnmarksButTheCentreStaysFree() {
		app.tap("btnStart").tap("btnCard").tap("btnB1");
		assertMarked("B1", true);
		app.tap("btnB1");
		assertMarked("B1", false);
		app.tap("btnN3");
		// Tapping the centre leaves its picture as imgCardStr entry 5.
		assertSame(sheet("imgCardStr", 5), picture("N3"));
	}

	@Test
	public void fourInAColumnIsReachAndFiveIsBingo() {
		app.tap("btnStart").tap("btnCard");
		mark(BingoStatus.NONE, "B1", "B2", "B3");
		mark(BingoStatus.REACH, "B4");
		mark(BingoStatus.BINGO, "B5");
	}

	@Test
	public void theFreeCentreCountsInItsRowAndDiagonal() {
		app.tap("btnStart").tap("btnCard");
		// With N3 free, B3, I3 and G3 make four in row 3, which is REACH; O3 completes the row.
		mark(BingoStatus.REACH, "B3", "I3", "G3");
		mark(BingoStatus.BINGO, "O3");
		app.tap("btnTitle").tap("yes").tap("btnStart").tap("btnCard");
		// B1, I2, G4 and the free N3 lie on one diagonal, and O5 completes it.
		mark(BingoStatus.REACH, "B1", "I2", "G4");
		mark(BingoStatus.BINGO, "O5");
		// B2 is on no diagonal: its column and row hold two marks each
		mark(BingoStatus.NONE, "B2");
	}

	@Test
	public void anUnmarkedCellNoLongerCounts() {
		app.tap("btnStart").tap("btnCard");
		mark(BingoStatus.REACH, "B1", "B2", "B3", "B4");
		// Unmarking B3 leaves three marks (B1, B2 and B4) and no status; B5 then makes four again,
		// which is REACH and not BINGO.
		app.tap("btnB3");
		assertEquals(Chapter.CHOICE, app.view.chapter);
		mark(BingoStatus.REACH, "B5");
	}

	@Test
	public void aTapOutsideChoiceChangesNothing() {
		app.tap("btnStart").tap("btnCard");
		// A longer SLEEP_TIME keeps the app in CHECK long enough for the next clicks to land
		// there.
		Common.SLEEP_TIME = 50;
		app.click("btnB1");
		app.click("btnB2");
		app.click("btnB3");
		app.click("btnB4");
		assertEquals(Chapter.CHECK, app.view.chapter);
		// I1 is clicked while the app is in CHECK, so it stays unmarked.
		app.click("btnI1");
		assertMarked("I1", false);
		app.settle("reach");
		// With B1 to B4 marked, G1 gives row 1 only two marks (B1 and G1), so the result is NONE.
		mark(BingoStatus.NONE, "G1");
	}

	@Test
	public void titleAsksAndYesReturnsToTheTitleScreen() {
		// Answering no keeps the game, so the card and TITLE stay.
		app.tap("btnStart").tap("btnCard").tap("btnTitle").tap("no");
		assertEquals(Chapter.CHOICE, app.view.chapter);
		assertEquals("TITLE", app.shown());
		assertEquals(25, app.cardShown());

		app.tap("btnTitle").tap("yes");
		assertEquals(Chapter.TITLE, app.view.chapter);
		assertEquals("START END", app.shown());
		assertEquals(0, app.cardShown());
		assertEquals(View.INVISIBLE, app.find("imgB").getVisibility());
	}
}
