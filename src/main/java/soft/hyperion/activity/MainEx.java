/*
 * Runs a bingo screen in which buttons move a shared MainView through chapters (TITLE, WAIT,
 * CHOICE, SELECT, CHECK, LIST, VIEW) and a 5x5 grid of number buttons lets the player mark a card.
 * onCreate must run first: it looks up every view, routes all clicks to onClick and hands the
 * buttons, images and ad view to MainView. Mark state is held four ways over the same button ids:
 * checkMapAll for every cell, plus column, row and diagonal maps. OnClickCard rebuilds all four
 * before a card is shown. Each new mark updates every grouping through ChangeFlg, then CheckBingo
 * counts marked cells in the lines through the pressed cell to report a reach or a bingo.
 */
package soft.hyperion.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.nend.android.NendAdView;

import soft.hyperion.BuildConfig;
import soft.hyperion.R;
import soft.hyperion.util.Common;
import soft.hyperion.view.MainView;

/**
 * BINGOアプリのMainEx画面
 * 
 */
public class MainEx extends Activity implements View.OnClickListener {

	/********** フィールド関連 **********/
	private SurfaceView sv; // 背景SurfaceView
	/**
	 * Shared with the click handlers, which set its public chapter and bingoStatus fields
	 * directly.
	 */
	private MainView mainView; // MainViewクラス
	private List<ImageView> listCardStr; // カード表示文字列リスト（「ＢＩＮＧＯ」らを保持）
	private List<Button> listLineB; // B縦列ボタンリスト
	private List<Button> listLineI; // I縦列ボタンリスト
	private List<Button> listLineN; // N縦列ボタンリスト
	private List<Button> listLineG; // G縦列ボタンリスト
	private List<Button> listLineO; // O縦列ボタンリスト
	/**
	 * Indexed as listLineAll.get(column).get(row), with columns in B, I, N, G, O order, so index
	 * (2,2) is the centre cell N3.
	 */
	private List<List<Button>> listLineAll; // 全ボタンリスト
	/**
	 * One map per column, keyed by button id, with true meaning the cell is marked.
	 */
	private List<Map<Integer, Boolean>> checkListTate; // 縦列チェックリスト
	/**
	 * One map per row, built by transposing listLineAll in SetYoko.
	 */
	private List<Map<Integer, Boolean>> checkListYoko; // 横列チェックリスト
	/**
	 * Exactly two maps, one per diagonal; N3 appears in both.
	 */
	private List<Map<Integer, Boolean>> checkListNaname; // 斜列チェックリスト
	/**
	 * Holds every grid cell; OnClickCardNum reads it to decide whether a press marks or unmarks.
	 */
	private Map<Integer, Boolean> checkMapAll; // 全ボタンチェックマップ
	private NendAdView nend; // 広告View
	// 各種ボタン
	private Button btnStart; // スタートボタン
	private Button btnEnd; // エンドボタン
	private Button btnHost; // ホストボタン
	private Button btnCard; // カードボタン
	private Button btnSelect; // 選択ボタン
	private Button btnTitle; // タイトルボタン
	private Button btnNext; // ネクストボタン
	private Button btnList; // リストボタン
	private Button btnBack; // バックボタン

	/**
	 * 画面初回表示
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onCreate");
		}

		// フィールドの宣言
		listCardStr = new ArrayList<ImageView>();
		listLineB = new ArrayList<Button>();
		listLineI = new ArrayList<Button>();
		listLineN = new ArrayList<Button>();
		listLineG = new ArrayList<Button>();
		listLineO = new ArrayList<Button>();
		listLineAll = new ArrayList<List<Button>>();
		checkListTate = new ArrayList<Map<Integer, Boolean>>();
		checkListYoko = new ArrayList<Map<Integer, Boolean>>();
		checkListNaname = new ArrayList<Map<Integer, Boolean>>();
		checkMapAll = new HashMap<Integer, Boolean>();

		// タイトル表示消去
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// MainExレイアウトをセット
		setContentView(R.layout.main);

		// 各種クラスの宣言
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		sv = (SurfaceView) findViewById(R.id.surfaceView);
		// MainView is built here, before SetButton, SetImage and SetNend are called on it further
		// down.
		mainView = new MainView(this, sv, wm.getDefaultDisplay());
		listCardStr.add((ImageView) findViewById(R.id.imgB));
		listCardStr.add((ImageView) findViewById(R.id.imgI));
		listCardStr.add((ImageView) findViewById(R.id.imgN));
		listCardStr.add((ImageView) findViewById(R.id.imgG));
		listCardStr.add((ImageView) findViewById(R.id.imgO));

		// ボタンの宣言
		btnStart = (Button) findViewById(R.id.btnStart);
		btnEnd = (Button) findViewById(R.id.btnEnd);
		btnHost = (Button) findViewById(R.id.btnHost);
		btnCard = (Button) findViewById(R.id.btnCard);
		btnSelect = (Button) findViewById(R.id.btnSelect);
		btnTitle = (Button) findViewById(R.id.btnTitle);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnList = (Button) findViewById(R.id.btnList);
		btnBack = (Button) findViewById(R.id.btnBack);
		listLineB.add((Button) findViewById(R.id.btnB1));
		listLineB.add((Button) findViewById(R.id.btnB2));
		listLineB.add((Button) findViewById(R.id.btnB3));
		listLineB.add((Button) findViewById(R.id.btnB4));
		listLineB.add((Button) findViewById(R.id.btnB5));
		listLineI.add((Button) findViewById(R.id.btnI1));
		listLineI.add((Button) findViewById(R.id.btnI2));
		listLineI.add((Button) findViewById(R.id.btnI3));
		listLineI.add((Button) findViewById(R.id.btnI4));
		listLineI.add((Button) findViewById(R.id.btnI5));
		listLineN.add((Button) findViewById(R.id.btnN1));
		listLineN.add((Button) findViewById(R.id.btnN2));
		listLineN.add((Button) findViewById(R.id.btnN3));
		listLineN.add((Button) findViewById(R.id.btnN4));
		listLineN.add((Button) findViewById(R.id.btnN5));
		listLineG.add((Button) findViewById(R.id.btnG1));
		listLineG.add((Button) findViewById(R.id.btnG2));
		listLineG.add((Button) findViewById(R.id.btnG3));
		listLineG.add((Button) findViewById(R.id.btnG4));
		listLineG.add((Button) findViewById(R.id.btnG5));
		listLineO.add((Button) findViewById(R.id.btnO1));
		listLineO.add((Button) findViewById(R.id.btnO2));
		listLineO.add((Button) findViewById(R.id.btnO3));
		listLineO.add((Button) findViewById(R.id.btnO4));
		listLineO.add((Button) findViewById(R.id.btnO5));
		// This order fixes the column index i that OnClickCardNum passes to ChangeCardNumR and
		// ChangeCardNumB.
		listLineAll.add(listLineB);
		listLineAll.add(listLineI);
		listLineAll.add(listLineN);
		listLineAll.add(listLineG);
		listLineAll.add(listLineO);

		// リスナー登録
		btnStart.setOnClickListener(this);
		btnEnd.setOnClickListener(this);
		btnHost.setOnClickListener(this);
		btnCard.setOnClickListener(this);
		btnSelect.setOnClickListener(this);
		btnTitle.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnList.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		// Uses the B column's size for all five columns; each column has five buttons, so every
		// grid button is registered.
		for (int i = 0; i < listLineB.size(); i++) {
			listLineB.get(i).setOnClickListener(this);
			listLineI.get(i).setOnClickListener(this);
			listLineN.get(i).setOnClickListener(this);
			listLineG.get(i).setOnClickListener(this);
			listLineO.get(i).setOnClickListener(this);
		}

		// クラスにボタン・画像をセット
		mainView.SetButton(btnTitle, btnNext, btnList, listLineAll);
		mainView.SetImage(listCardStr);

		// 広告の設定
		nend = (NendAdView) findViewById(R.id.nend);
		mainView.SetNend(nend);

	}

	/**
	 * 各種ボタン押下時の処理
	 */
	public void onClick(View v) {
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onClick");
		}

		// Grid buttons have no case of their own and fall through to default.
		switch (v.getId()) {
		case R.id.btnStart:
			// イベント：スタートボタン押下時
			OnClickStart();
			break;
		case R.id.btnEnd:
			// イベント：エンドボタン押下時
			finish();
			break;
		case R.id.btnHost:
			// イベント：ホストボタン押下時
			OnClickHost();
			break;
		case R.id.btnCard:
			// イベント：カードボタン押下時
			OnClickCard();
			break;
		case R.id.btnSelect:
			// イベント：選択ボタン押下時
			OnClickSelect();
			break;
		case R.id.btnTitle:
			// イベント：タイトルボタン押下時
			OnClickTitle();
			break;
		case R.id.btnNext:
			// イベント：ネクストボタン押下時
			OnClickNext();
			break;
		case R.id.btnList:
			// イベント：リストボタン押下時
			OnClickList();
			break;
		case R.id.btnBack:
			// イベント：バックボタン押下時
			OnClickBack();
			break;
		default:
			// イベント：選択パートで数字ボタンを押下時
			if (mainView.chapter.equals(Common.Chapter.CHOICE)) {
				OnClickCardNum(v);
			}
			break;
		}
	}

	/**
	 * チェックボタン関連の初期化
	 */
	private void SetCheckBtnId() {
		// チェックボタンのリセット
		checkMapAll.clear();
		// Every cell starts unmarked, so marks from a previous card are discarded.
		for (int i = 0; i < listLineAll.size(); i++) {
			for (int j = 0; j < listLineAll.get(i).size(); j++) {
				checkMapAll.put(listLineAll.get(i).get(j).getId(), false);
			}
		}

		// 中央(N3)のフラグを選択状態とする
		checkMapAll.remove(listLineN.get(2).getId());
		checkMapAll.put(listLineN.get(2).getId(), true);

		// リーチ・ビンゴ判定のためのチェック用Map設定
		SetTate();
		SetYoko();
		SetNaname();
	}

	/**
	 * 縦列のチェック用Map設定
	 */
	private void SetTate() {
		// Clearing first matters: without it a second Card press would add duplicate maps, and
		// CheckBingo would count the same cells twice.
		checkListTate.clear();

		// B1::B2::B3::B4::B5,I1::I2::I3::I4::I5,N1::N2::N3::N4::N5,G1::G2::G3::G4::G5,O1::O2::O3::O4::O5
		for (int i = 0; i < listLineAll.size(); i++) {
			Map<Integer, Boolean> listTmp = new HashMap<Integer, Boolean>();
			for (int j = 0; j < listLineAll.get(i).size(); j++) {
				if (listLineAll.get(i).get(j).getId() != listLineN.get(2)
						.getId()) {
					// N3以外はFalse
					listTmp.put(listLineAll.get(i).get(j).getId(), false);
				} else {
					// N3はTrue
					listTmp.put(listLineAll.get(i).get(j).getId(), true);
				}
			}
			checkListTate.add(listTmp);
		}
	}

	/**
	 * 横列のチェック用Map設定
	 */
	private void SetYoko() {
		checkListYoko.clear();

		// B1::I1::N1::G1::O1,B2::I2::N2::G2::O2,B3::I3::N3::G3::O3,B4::I4::N4::G4::O4,B5::I5::N5::G5::O5
		for (int i = 0; i < listLineAll.size(); i++) {
			Map<Integer, Boolean> listTmp = new HashMap<Integer, Boolean>();
			for (int j = 0; j < listLineAll.get(i).size(); j++) {
				if (listLineAll.get(j).get(i).getId() != listLineN.get(2)
						.getId()) {
					// N3以外はFalse
					listTmp.put(listLineAll.get(j).get(i).getId(), false);
				} else {
					// N3はTrue
					listTmp.put(listLineAll.get(j).get(i).getId(), true);
				}
			}
			checkListYoko.add(listTmp);
		}
	}

	/**
	 * 斜列のチェック用Map設定
	 */
	private void SetNaname() {
		checkListNaname.clear();

		// B1::I2::N3::G4::O5 , B5::I4::N3::G2::O1
		Map<Integer, Boolean> listTmp01 = new HashMap<Integer, Boolean>();
		Map<Integer, Boolean> listTmp02 = new HashMap<Integer, Boolean>();
		// i walks the columns forward while j walks back from 4. The first map gets
		// (0,0),(1,1)..(4,4), which is B1, I2, N3, G4, O5; the second gets (0,4)..(4,0), which is
		// B5, I4, N3, G2, O1. The N3 test looks only at the first diagonal's cell, which is enough
		// because both diagonals reach N3 at i=2.
		for (int i = 0, j = 4; i < listLineAll.size(); i++, j--) {
			if (listLineAll.get(i).get(i).getId() != listLineN.get(2).getId()) {
				// N3以外はFalse
				listTmp01.put(listLineAll.get(i).get(i).getId(), false);
				listTmp02.put(listLineAll.get(i).get(j).getId(), false);
			} else {
				// N3はTrue
				listTmp01.put(listLineAll.get(i).get(i).getId(), true);
				listTmp02.put(listLineAll.get(i).get(j).getId(), true);
			}
		}
		checkListNaname.add(listTmp01);
		checkListNaname.add(listTmp02);
	}

	/**
	 *	イベント：スタートボタン押下時
	 */
	private void OnClickStart() {
		// ボタン不可視制御
		btnStart.setVisibility(View.GONE);
		btnEnd.setVisibility(View.GONE);

		// ボタン可視制御
		btnHost.setVisibility(View.VISIBLE);
		btnCard.setVisibility(View.VISIBLE);
	}

	/**
	 * イベント：ホストボタン押下時
	 */
	private void OnClickHost() {
		// MainViewクラス初期化・チャプター変更
		mainView.InitializeForHostClick();
		mainView.chapter = Common.Chapter.WAIT;

		// ボタン不可視制御
		btnHost.setVisibility(View.GONE);
		btnCard.setVisibility(View.GONE);

		// ボタン可視制御
		btnSelect.setVisibility(View.VISIBLE);
		btnTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * イベント：カードボタン押下時
	 */
	private void OnClickCard() {
		// チェックボタン初期化
		SetCheckBtnId();

		// MainViewクラス初期化・チャプター変更
		mainView
				.InitializeForCardClick(listCardStr, listLineB, listLineI,
						listLineN, listLineG, listLineO);

		// ボタン不可視制御
		btnHost.setVisibility(View.GONE);
		btnCard.setVisibility(View.GONE);

		// ボタン可視制御
		mainView.chapter = Common.Chapter.CHOICE;
		btnTitle.setVisibility(View.VISIBLE);

		// カード画像・ボタン可視化
		if (mainView.IsSetCardSize) {
			for (int i = 0; i < listCardStr.size(); i++) {
				listCardStr.get(i).setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < listLineB.size(); i++) {
				listLineB.get(i).setVisibility(View.VISIBLE);
				listLineI.get(i).setVisibility(View.VISIBLE);
				listLineN.get(i).setVisibility(View.VISIBLE);
				listLineG.get(i).setVisibility(View.VISIBLE);
				listLineO.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * イベント：選択ボタン押下時
	 */
	private void OnClickSelect() {
		// チャプター変更
		mainView.chapter = Common.Chapter.SELECT;

		// ボタン不可視制御
		btnSelect.setVisibility(View.GONE);
		btnTitle.setVisibility(View.GONE);
	}

	/**
	 * イベント：タイトルボタン押下時
	 */
	private void OnClickTitle() {
		// 確認ダイアログ
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("確認メッセージ");
		ad.setMessage("タイトル画面に戻ってもよろしいですか？");
		ad.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// チャプター変更
				mainView.chapter = Common.Chapter.TITLE;

				// ボタン不可視制御
				btnSelect.setVisibility(View.GONE);
				btnTitle.setVisibility(View.GONE);

				// カード画像・ボタン不可視化
				for (int i = 0; i < listCardStr.size(); i++) {
					listCardStr.get(i).setVisibility(View.INVISIBLE);
				}
				for (int i = 0; i < listLineB.size(); i++) {
					listLineB.get(i).setVisibility(View.INVISIBLE);
					listLineI.get(i).setVisibility(View.INVISIBLE);
					listLineN.get(i).setVisibility(View.INVISIBLE);
					listLineG.get(i).setVisibility(View.INVISIBLE);
					listLineO.get(i).setVisibility(View.INVISIBLE);
				}

				// ボタン可視制御
				btnStart.setVisibility(View.VISIBLE);
				btnEnd.setVisibility(View.VISIBLE);

			}
		});
		ad.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		ad.create();
		ad.show();
	}

	/**
	 * イベント：ネクストボタン押下時
	 */
	private void OnClickNext() {
		// チャプター変更
		mainView.chapter = Common.Chapter.WAIT;

		// ボタン不可視制御
		btnNext.setVisibility(View.GONE);
		btnList.setVisibility(View.GONE);

		// ボタン可視制御
		btnSelect.setVisibility(View.VISIBLE);
		btnTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * イベント：リストボタン押下時
	 */
	private void OnClickList() {
		// チャプター変更
		mainView.chapter = Common.Chapter.LIST;

		// ボタン不可視制御
		btnNext.setVisibility(View.GONE);
		btnList.setVisibility(View.GONE);

		// ボタン可視制御
		btnBack.setVisibility(View.VISIBLE);
	}

	/**
	 * イベント：バックボタン押下時
	 */
	private void OnClickBack() {
		// チャプター変更
		mainView.chapter = Common.Chapter.VIEW;

		// ボタン不可視制御
		btnBack.setVisibility(View.GONE);

		// ボタン可視制御
		btnNext.setVisibility(View.VISIBLE);
		btnList.setVisibility(View.VISIBLE);
	}

	/**
	 * イベント：選択パートで数字ボタンを押下時
	 * 
	 * @param v
	 *            押下されたボタン
	 */
	private void OnClickCardNum(View v) {

		// Set only when a previously unmarked cell becomes marked; unmarking never triggers a
		// reach or bingo check.
		boolean isCheck = false;
		for (int i = 0; i < listLineAll.size(); i++) {
			// Finds the column that holds the pressed button, then its row j, so (i,j) locates the
			// cell for MainView.
			if (listLineAll.get(i).contains(v)) {
				for (int j = 0; j < listLineAll.get(i).size(); j++) {
					if (listLineAll.get(i).get(j).equals(v)) {
						// The unboxed lookup relies on every grid id being in checkMapAll;
						// SetCheckBtnId puts them there before the chapter can become CHOICE.
						if (!checkMapAll.get(v.getId())) {
							// 選択状態変更（白→赤）
							mainView.ChangeCardNumR(listLineAll.get(i).get(j),
									i, j);
							// mapのフラグを変更
							checkMapAll.remove(v.getId());
							checkMapAll.put(v.getId(), true);
							ChangeFlg(checkListTate, v.getId(), true);
							ChangeFlg(checkListYoko, v.getId(), true);
							ChangeFlg(checkListNaname, v.getId(), true);
							isCheck = true;
						} else if (v.getId() != R.id.btnN3) {
							// 選択状態変更（赤→白）
							mainView.ChangeCardNumB(listLineAll.get(i).get(j),
									i, j);
							// mapのフラグを変更
							checkMapAll.remove(v.getId());
							checkMapAll.put(v.getId(), false);
							ChangeFlg(checkListTate, v.getId(), false);
							ChangeFlg(checkListYoko, v.getId(), false);
							ChangeFlg(checkListNaname, v.getId(), false);
						}
						break;
					}
				}
				break;
			}
		}

		// 選択した場合、ビンゴ・リーチ判定
		if (isCheck) {
			// Columns are checked first. Rows and then diagonals are checked only while no bingo
			// has been found. An earlier REACH is kept if a later grouping returns NONE: for
			// example, a column with 4 marks gives REACH, a row with 2 gives NONE, and the result
			// stays REACH. Any BINGO replaces it.
			Common.BingoStatus status = CheckBingo(checkListTate, v.getId());
			if (!status.equals(Common.BingoStatus.BINGO)) {
				Common.BingoStatus oldStatus = status;
				status = CheckBingo(checkListYoko, v.getId());
				if (oldStatus.equals(Common.BingoStatus.REACH)
						&& status.equals(Common.BingoStatus.NONE)) {
					status = Common.BingoStatus.REACH;
				}
			}
			if (!status.equals(Common.BingoStatus.BINGO)) {
				Common.BingoStatus oldStatus = status;
				status = CheckBingo(checkListNaname, v.getId());
				if (oldStatus.equals(Common.BingoStatus.REACH)
						&& status.equals(Common.BingoStatus.NONE)) {
					status = Common.BingoStatus.REACH;
				}
			}

			// Either REACH or BINGO moves MainView to CHECK, which stops further number presses
			// and hides the title button.
			if (!status.equals(Common.BingoStatus.NONE)) {
				// mainViewの状態を更新
				mainView.bingoStatus = status;
				mainView.chapter = Common.Chapter.CHECK;
				// ボタン不可視制御
				btnTitle.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * チェックリストのチェック状態を変更
	 * 
	 * @param listMap
	 *            　チェックリスト
	 * @param key
	 *            　キー
	 * @param flg
	 *            　フラグ(True/False)
	 */
	private void ChangeFlg(List<Map<Integer, Boolean>> listMap, int key,
			Boolean flg) {
		// Updates every map in the grouping that contains the key, so N3 would be set in both
		// diagonal maps.
		for (int i = 0; i < listMap.size(); i++) {
			if (listMap.get(i).containsKey(key)) {
				listMap.get(i).remove(key);
				listMap.get(i).put(key, flg);
			}
		}
	}

	/**
	 * チェックリストの状態からビンゴ状態を判定・返却
	 * 
	 * @param listMap
	 *            　チェックリスト
	 * @param key
	 *            　キー
	 * @return ステータス（None/リーチ/ビンゴ）
	 */
	private Common.BingoStatus CheckBingo(List<Map<Integer, Boolean>> listMap, int key) {
		// Sums the marked cells over every map that holds the key. Apart from N3, which never
		// reaches this method, a cell lies in at most one map per grouping, so the sum is the mark
		// count of the pressed cell's line. For example, pressing B1 when B1, I2, N3 and G4 are
		// marked on the diagonal gives 4.
		int checkCnt = 0;
		for (int i = 0; i < listMap.size(); i++) {
			if (listMap.get(i).containsKey(key)) {
				Set<Integer> keySet = listMap.get(i).keySet();
				Iterator<Integer> keyIte = keySet.iterator();
				while (keyIte.hasNext()) {
					Integer keyVal = keyIte.next();
					if (listMap.get(i).get(keyVal)) {
						checkCnt += 1;
					}
				}
			}
		}

		// Four marks mean REACH and five mean BINGO; anything else, including 0 for a grouping
		// with no line through the key, means NONE.
		if (checkCnt == 4) {
			return Common.BingoStatus.REACH;
		} else if (checkCnt == 5) {
			return Common.BingoStatus.BINGO;
		} else {
			return Common.BingoStatus.NONE;
		}
	}

	/**
	 * 画面終了時の処理
	 */
	public void onDestroy() {
		super.onDestroy();
		// The lifecycle overrides below only log when BuildConfig.DEBUG is true.
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onDestroy");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onPause");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onResume");
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		if (BuildConfig.DEBUG) {
			Log.d("DebugLog", "MainEx : onRestart");
		}
	}

}
