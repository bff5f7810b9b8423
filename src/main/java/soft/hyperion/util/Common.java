/*
 * Holds constants shared across the package: identifier strings and a page URL, five chapter-key
 * strings, enums for chapter, flag and bingo status, and three numeric settings.
 */
package soft.hyperion.util;

public class Common {

	// アプリ情報
	public static final String AUID = "YOUR_AUID"; // 媒体情報
	public static final String SITEID = "YOUR_SITE_ID"; // サイト情報
	public static final String ZONEID = "YOUR_ZONE_ID"; // ゾーン情報
	public static final String URL = "http://images.ad-maker.info/apps/YOUR_APP_ID.html";
	public static final String CHAP_CHOICE = "CHAPTER_CHOICE";
	public static final String CHAP_CHOICE_NUM = "CHAPTER_CHOICE_NUM";
	public static final String CHAP_CHECK = "CHAPTER_CHECK";
	public static final String CHAP_VIEW = "CHAPTER_VIEW";
	public static final String CHAP_VIEWEND = "CHAPTER_VIEWEND";

	// 各チャプター
	public enum Chapter {
		/**
		 * Declaration order fixes each constant's ordinal, so reordering changes ordinal() and
		 * values() order.
		 */
		TITLE, WAIT, SELECT, VIEW, LIST, VIEWEND, CHOICE, CHECK
	};

	// フラグ種別
	public enum Flag {
		ON, OFF
	};

	// ビンゴ状態
	public enum BingoStatus {
		NONE, REACH, BINGO
	};

	// 瞬き時間
	public static long SLEEP_TIME = 50;

	// インデックス数
	public static int NUM_SELECT = 40;

	// 最大表示数
	public static int MAXVIEWCNT = 2000;
}
