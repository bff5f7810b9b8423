/*
 * Runs a bingo game's screen on a SurfaceView. A render thread starts in surfaceCreated and
 * redraws a full frame in each loop pass, choosing what to draw from `chapter`. When a chapter
 * changes, the render thread sends Handler messages so that buttons are shown or resized on the
 * thread that built this object. The host side draws numbers 1–75 with a shuffle animation,
 * records the drawn ones in `flgList`, and lists them in a 5×15 grid. The card side builds five
 * sorted columns of five numbers from fixed ranges and shows each number as a button background
 * cut from sprite sheets. It also slides "reach" and "bingo" images across the screen. SetButton,
 * SetImage, SetNend and the matching InitializeFor… method must be called before `chapter` reaches
 * LIST, CHOICE or CHECK, because those frames read the fields they fill.
 */
package soft.hyperion.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.nend.android.NendAdView;

import soft.hyperion.R;
import soft.hyperion.util.Common;
import soft.hyperion.util.Common.BingoStatus;
import soft.hyperion.util.Common.Chapter;
import soft.hyperion.util.Common.Flag;
import soft.hyperion.util.ImageAction;

/**
 * Serves as both the surface callback and the Runnable of the render thread that the callback
 * starts.
 */
public class MainView implements SurfaceHolder.Callback, Runnable{

	/**
	 * Set to NONE by InitializeForCardClick. CheckProc animates something only when this is REACH
	 * or BINGO.
	 */
	public BingoStatus bingoStatus;
	/**
	 * Read on every frame by run; SelectProc and CheckProc change it from the render thread.
	 */
	public Chapter chapter;
	/**
	 * The number drawn last, 1–75, split into tens and ones digits for display. A value of 0 means
	 * all 75 were already drawn.
	 */
	public int selectNum;
	/**
	 * Becomes true after the first CHOICE frame has sent its button-resize message.
	 */
	public boolean IsSetCardSize;

	private Display disp;
	private NendAdView nend;
	private Button btnTitle;
	private Button btnNext;
	private Button btnList;

	private SurfaceView sv ;
	private SurfaceHolder holder;
	/**
	 * Volatile so that the render loop sees surfaceDestroyed setting it to null and stops.
	 */
	private volatile Thread thread;

	private Bitmap imgBack;
	private Bitmap imgTitle;
	/**
	 * Sliced column-major from a 2-column, 5-row sheet, so column 0 gives digits 0–4 and column 1
	 * gives 5–9, and each index equals its digit.
	 */
	private Bitmap[] imgNumbers;//0-9でrectを２つ使う
	
	/**
	 * Index n-1 holds number n. Slicing 5 columns of 15 rows column-major puts 1–15 in column 0,
	 * 16–30 in column 1, and so on.
	 */
	private Bitmap[] imgNumbersB;
	/**
	 * Same layout as imgNumbersB. ListProc draws this red tile for numbers already drawn.
	 */
	private Bitmap[] imgNumbersR;
	
	private int selectCnt;//一定時間ランダムに表示の制御のカウンタ
	/**
	 * ON marks a drawn number, with index n-1 for number n. Created with all entries OFF by
	 * InitializeForHostClick.
	 */
	private Flag[] flgList;

	/**
	 * Slides leftward across the bottom of the surface during CheckProc.
	 */
	private ImageAction iaReach;
	/**
	 * Rises from below the surface, pauses, and then ends the CHECK chapter.
	 */
	private ImageAction iaBingo;

	/**
	 * Six tiles from a 2×3 sheet. Per the slicing comment below, indices 0–4 are the B, I, N, G, O
	 * headers and index 5 is the free-space image.
	 */
	private Bitmap[] imgCardStr;
	/**
	 * Index n-1 holds card number n.
	 */
	private Bitmap[] imgCardNumsB;//選択されていない状態
	private Bitmap[] imgCardNumsR;//選択された状態

	/**
	 * Five sorted int[5] arrays, one per column from B to O. An entry is a card number, and its
	 * tile index is that number minus one.
	 */
	private List<int[]> ranList = new ArrayList<int[]>();
	private List<List<Button>> listLineAll = new ArrayList<List<Button>>();
	private List<ImageView> listCardStr = new ArrayList<ImageView>();

	private boolean IsFirstChoice;

	/**
	 * Handler() binds to the looper of the thread that constructs MainView, so these view changes
	 * run there and not on the render thread. Each message carries one chapter key, checked in the
	 * order below.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message m){
			
			if(m.getData().getString(Common.CHAP_VIEW) != null){
				btnNext.setVisibility(View.VISIBLE);
				btnList.setVisibility(View.VISIBLE);
			}else if(m.getData().getString(Common.CHAP_VIEWEND) != null){
				btnTitle.setVisibility(View.VISIBLE);
			}else if(m.getData().getString(Common.CHAP_CHECK) != null){
				btnTitle.setVisibility(View.VISIBLE);
			}else if(m.getData().getString(Common.CHAP_CHOICE) != null){
				// The new button side in pixels. ChoiceProc sends 0 when there is no spare room,
				// and then the current size is kept.
				int changeSize = m.getData().getInt(Common.CHAP_CHOICE_NUM,0);
				
				if(changeSize != 0){
					for(int i = 0;i < listLineAll.size(); i++){
						for(int j = 0;j < listLineAll.get(i).size(); j++){
							listLineAll.get(i).get(j).setWidth(changeSize);
							listLineAll.get(i).get(j).setHeight(changeSize);
							
						}
					}
				}
				
				for(int i = 0;i < listLineAll.size(); i++){
					for(int j = 0;j < listLineAll.get(i).size(); j++){
						listLineAll.get(i).get(j).setVisibility(View.VISIBLE);
						Log.d("DebugLog","check" + i + "-" + j);
					}
				}
			}
			
		}
	};


	/**
	 * Registering this object as the holder callback is what later starts the render thread in
	 * surfaceCreated.
	 */
	public MainView(Context context,SurfaceView sv,Display disp){
		Log.d("DebugLog","MainView : MainView");

		this.sv = sv;
		this.holder = this.sv.getHolder();
		this.holder.addCallback(this);
		this.disp = disp;
		
		Initialize();
		LoadImage();


	}

	/**
	 * The arrays start with null slots, and the loaders test slot 0 against null, so each sprite
	 * sheet is decoded and sliced only once.
	 */
	private void Initialize(){
		chapter = Chapter.TITLE;
		imgNumbers = new Bitmap[10];

		imgNumbersB = new Bitmap[75];
		imgNumbersR = new Bitmap[75];

		imgCardStr = new Bitmap[6];
		imgCardNumsB = new Bitmap[75];
		imgCardNumsR = new Bitmap[75];

		iaReach = new ImageAction();
		iaBingo = new ImageAction();
		
		IsSetCardSize = false;
	}

	private void LoadImage(){
		Resources r = this.sv.getResources();

		imgBack = BitmapFactory.decodeResource(r, R.drawable.background);
		// Stretched to the full display size so that drawing it at (0,0) covers the whole screen
		// on every frame.
		imgBack = ReSizeBitmap(imgBack,disp.getWidth(),disp.getHeight());
		imgTitle = BitmapFactory.decodeResource(r, R.drawable.title);

	}

	/**
	 * Frees the pixel memory of a source sheet once its tiles have been cut. A null argument is
	 * ignored.
	 */
	private void RecycleBitmap(Bitmap img){
		if(img != null){img.recycle();}

	}

	/**
	 * ChoiceProc and ListProc read btnTitle and listLineAll, so this must be called before those
	 * chapters run.
	 */
	public void SetButton(Button btnTitle,Button btnNext,Button btnList,List<List<Button>> listLineAll){
		this.btnTitle = btnTitle;
		this.btnNext = btnNext;
		this.btnList = btnList;
		this.listLineAll = listLineAll;
	}

	/**
	 * ChoiceProc uses the height of the first view to work out the space left for the card.
	 */
	public void SetImage(List<ImageView> listCardStr){
		this.listCardStr = listCardStr;
	}
	
	/**
	 * ListProc and ChoiceProc subtract the ad view's height from the usable screen height.
	 */
	public void SetNend(NendAdView nend){
		this.nend = nend;
	}

	/*****************************************************************
	 * Purpose : HostClick画面の初期化
	 * Argument : なし
	 * Return : なし
	 *****************************************************************/
	public void InitializeForHostClick(){

		LoadImageForHostClick();

		//フラグの初期化
		selectNum = 0;
		selectCnt = 0;
		// A fresh array with every entry OFF lets FixNumber pick any of the 75 numbers again.
		flgList = new Flag[75];
		for(int i=0;i < flgList.length;i++){flgList[i] = Flag.OFF;}

	}

	/*****************************************************************
	 * Purpose : HostClick画面のBitmapの準備
	 * Argument : なし
	 * Return : なし
	 *****************************************************************/
	private void LoadImageForHostClick(){
		Resources r = this.sv.getResources();
		
		int cnt = 0;
		int baseWidth;
		int baseHeight;
		
		//0...9
		if(imgNumbers[0] == null){
			Bitmap imgBase = BitmapFactory.decodeResource(r, R.drawable.numbers);

			//imgNumbersのインデックスカウンタ
			cnt = 0;
			
			//切り取る画像の基準の値を計算
			baseWidth= imgBase.getWidth()/2;     //rectが２つある
			// Tile size comes from integer division by the 2×5 grid. Example: a 200×500 sheet
			// gives 100×100 tiles, with i taking 0 and 100 and j taking 0 to 400, which makes 10
			// tiles.
			baseHeight= imgBase.getHeight()/5;
			for(int i= 0;i< imgBase.getWidth();i+=baseWidth ){
				for(int j=0;j< imgBase.getHeight();j+=baseHeight ){
					imgNumbers[cnt] = Bitmap.createBitmap(imgBase,i,j,baseWidth,baseHeight);
					cnt++;
				}
			}
			RecycleBitmap(imgBase);
		}

		//1...75
		if(imgNumbersB[0] == null){
			
			Bitmap imgBaseB = BitmapFactory.decodeResource(r, R.drawable.numbers_b);
			Bitmap imgBaseR = BitmapFactory.decodeResource(r, R.drawable.numbers_r);

			//imgNumbersBのインデックスカウンタ
			cnt = 0;
			//切り取る画像の基準の値を計算
			baseWidth= (int)Math.floor(imgBaseB.getWidth()/5);     //rectが５つある
			baseHeight= (int)Math.floor(imgBaseB.getHeight()/15);  //rectが１５ある

			imgBaseB = ReSizeBitmap(imgBaseB,baseWidth*5,baseHeight*15);
			imgBaseR = ReSizeBitmap(imgBaseR,baseWidth*5,baseHeight*15);

			// Column-major order leaves cnt equal to the number minus one. The R sheet is cut on
			// the same grid, so the same index means the same number in both colors.
			for(int i= 0;i< imgBaseB.getWidth();i+=baseWidth ){
				for(int j=0;j< imgBaseB.getHeight();j+=baseHeight ){
					imgNumbersB[cnt] = Bitmap.createBitmap(imgBaseB,i,j,baseWidth,baseHeight);
					imgNumbersR[cnt] = Bitmap.createBitmap(imgBaseR,i,j,baseWidth,baseHeight);
					cnt++;
				}
			}
			RecycleBitmap(imgBaseB);
			RecycleBitmap(imgBaseR);
			
		}

	}

	/*****************************************************************
	 * Purpose : CardClick画面の初期化
	 * Argument : コンテンツ
	 * Return : なし
	 *****************************************************************/
	public void InitializeForCardClick(List<ImageView> listCardStr,
										List<Button> listLineB,List<Button> listLineI,
										List<Button> listLineN,List<Button> listLineG,List<Button> listLineO){

		// Images are loaded first because iaReach.getImg() is read a few lines below.
		LoadImageForCardClick();

		// Makes the next CHOICE frame recompute the button size.
		IsFirstChoice = true;
		bingoStatus = BingoStatus.NONE;

		//リーチの設定
		this.iaReach.setDefaultWidth(disp.getWidth());
		//リーチ時の絵の高さ=画面の高さ-リーチの絵の高さ
		this.iaReach.setDefaultHeight(this.sv.getHeight()-this.iaReach.getImg().getHeight());
		// Reach starts just off the right edge, with its bottom on the surface bottom. Example: a
		// surface height of 1000 and an image height of 200 give y=800.
		this.iaReach.setWidth(this.iaReach.getDefaultWidth());
		this.iaReach.setHeight(this.iaReach.getDefaultHeight());

		//ビンゴの設定
		this.iaBingo.setDefaultWidth(GetCenterWidth(this.iaBingo.getImg()));
		// Bingo starts centred horizontally and just below the bottom edge. CheckProc raises it 8
		// pixels per frame.
		this.iaBingo.setDefaultHeight(this.sv.getHeight());
		this.iaBingo.setWidth(this.iaBingo.getDefaultWidth());
		this.iaBingo.setHeight(this.iaBingo.getDefaultHeight());

		//ImageViewにImageを貼り付け
		for(int i=0;i < listCardStr.size();i++){
			// Index i of listCardStr receives tile i of imgCardStr.
			listCardStr.get(i).setImageBitmap(imgCardStr[i]);
		}

		//ランダムなカードの数字を作成
		long seed = System.currentTimeMillis();
		Random rnd = new Random(seed);
		
		this.ranList.clear();
		// Start values 1, 16, 31, 46 and 61 give the ranges B 1–15, I 16–30, N 31–45, G 46–60 and
		// O 61–75.
		this.ranList.add(GetCardNumber(rnd,1));
		this.ranList.add(GetCardNumber(rnd,16));
		this.ranList.add(GetCardNumber(rnd,31));
		this.ranList.add(GetCardNumber(rnd,46));
		this.ranList.add(GetCardNumber(rnd,61));
	
		//カードの数字を表示
		for(int i=0;i < 5;i++){
			// Each column array is sorted, so row i shows that column's i-th smallest number as
			// its black tile.
			BitmapDrawable bdB = new BitmapDrawable(imgCardNumsB[this.ranList.get(0)[i] -1]);
			BitmapDrawable bdI = new BitmapDrawable(imgCardNumsB[this.ranList.get(1)[i] -1]);
			BitmapDrawable bdN = new BitmapDrawable(imgCardNumsB[this.ranList.get(2)[i] -1]);
			BitmapDrawable bdG = new BitmapDrawable(imgCardNumsB[this.ranList.get(3)[i] -1]);
			BitmapDrawable bdO = new BitmapDrawable(imgCardNumsB[this.ranList.get(4)[i] -1]);

			listLineB.get(i).setBackgroundDrawable(bdB);
			listLineI.get(i).setBackgroundDrawable(bdI);
			listLineN.get(i).setBackgroundDrawable(bdN);
			listLineG.get(i).setBackgroundDrawable(bdG);
			listLineO.get(i).setBackgroundDrawable(bdO);
		}

		//フリースペースは最初からON状態
		BitmapDrawable bdF = new BitmapDrawable(imgCardStr[5]);
		// The centre cell (column N, row 2) shows the free image, but its random number stays in
		// ranList.
		listLineN.get(2).setBackgroundDrawable(bdF);

	}
	
	/*****************************************************************
	 * Purpose : CardClick画面のBitmapの準備
	 * Argument : なし
	 * Return : なし
	 *****************************************************************/
	private void LoadImageForCardClick(){
		Resources r = this.sv.getResources();
		
		int cnt = 0;
		int baseWidth;
		int baseHeight;
		
		//ロゴ BINGO
		if(imgCardStr[0] == null){
			Bitmap imgStr = BitmapFactory.decodeResource(r, R.drawable.card_str);

			//imgNumbersのインデックスカウンタ
			cnt = 0;
			
			//切り取る画像の基準の値を計算
			baseWidth= imgStr.getWidth()/2;
			// The 2×3 grid is read column-major, giving six tiles in indices 0–5.
			baseHeight= imgStr.getHeight()/3;
			for(int i= 0;i< imgStr.getWidth();i+=baseWidth ){
				for(int j=0;j< imgStr.getHeight();j+=baseHeight ){
					imgCardStr[cnt] = Bitmap.createBitmap(imgStr,i,j,baseWidth,baseHeight);
					cnt++;
				}
			}
			RecycleBitmap(imgStr);
			
			//０＝B 1～（枠あり）No0=B No1=I No2=N No3=G No4=O No5=Free
			//０＝I 1～（枠なし）No0=B No1=I No2=N No3=G No4=O
			//画面の幅と枠の幅が自然にあうようにする
			int checkSize = this.sv.getWidth() - (imgCardStr[0].getWidth() *5);
			
			if(checkSize > 0){
				int addSize = checkSize / 5;
				for(int i = 0;i < imgCardStr.length - 1;i++){
					imgCardStr[i] = ReSizeBitmap(imgCardStr[i],imgCardStr[i].getWidth()+addSize,imgCardStr[i].getHeight()+addSize);
				}
			}
			
			
		}
		
		//カードの数字
		if(imgCardNumsB[0] == null){
			//1-50
			Bitmap imgCardB1 = BitmapFactory.decodeResource(r, R.drawable.card_b1);
			Bitmap imgCardR1 = BitmapFactory.decodeResource(r, R.drawable.card_r1);

			cnt = 0;
			//切り取る画像の基準の値を計算
			baseWidth= imgCardB1.getWidth()/5;     //rectが５つある
			// The first sheet pair gives 5×10 = 50 tiles in indices 0–49. cnt then continues into
			// the second pair's 5×5 = 25 tiles at 50–74.
			baseHeight= imgCardB1.getHeight()/10;  //rectが１０ある
			for(int i= 0;i< imgCardB1.getWidth();i+=baseWidth ){
				for(int j=0;j< imgCardB1.getHeight();j+=baseHeight ){
					imgCardNumsB[cnt] = Bitmap.createBitmap(imgCardB1,i,j,baseWidth,baseHeight);
					// Cut with the black sheet's grid, so the red sheets must have the same size
					// as the black ones.
					imgCardNumsR[cnt] = Bitmap.createBitmap(imgCardR1,i,j,baseWidth,baseHeight);
					cnt++;
				}
			}
			RecycleBitmap(imgCardB1);
			RecycleBitmap(imgCardR1);
			
			//51-75
			Bitmap imgCardB2 = BitmapFactory.decodeResource(r, R.drawable.card_b2);
			Bitmap imgCardR2 = BitmapFactory.decodeResource(r, R.drawable.card_r2);

			//切り取る画像の基準の値を計算
			baseWidth= imgCardB2.getWidth()/5;     //rectが５つある
			baseHeight= imgCardB2.getHeight()/5;   //rectが５ある
			for(int i= 0;i< imgCardB2.getWidth();i+=baseWidth ){
				for(int j=0;j< imgCardB2.getHeight();j+=baseHeight ){
					imgCardNumsB[cnt] = Bitmap.createBitmap(imgCardB2,i,j,baseWidth,baseHeight);
					imgCardNumsR[cnt] = Bitmap.createBitmap(imgCardR2,i,j,baseWidth,baseHeight);
					cnt++;
				}
			}
			RecycleBitmap(imgCardB2);
			RecycleBitmap(imgCardR2);
		}
		
		//リーチ
		if(this.iaReach.getImg() == null){
			this.iaReach.setImg(BitmapFactory.decodeResource(r, R.drawable.reach));
		}
		//ビンゴ
		if(this.iaBingo.getImg() == null){
			this.iaBingo.setImg(BitmapFactory.decodeResource(r, R.drawable.bingo));
		}
	}

	/*****************************************************************
	 * Purpose : 選択されたらカードの表示を赤に変更
	 * Argument : ボタン、行、列
	 * Return : なし
	 *****************************************************************/
	public void ChangeCardNumR(Button btn,int lineNum,int num){
		BitmapDrawable bd =
			new BitmapDrawable(imgCardNumsR[this.ranList.get(lineNum)[num] -1]);

		btn.setBackgroundDrawable(bd);

	}

	/*****************************************************************
	 * Purpose : 選択解除されたらカードの表示を黒に変更
	 * Argument : ボタン、行、列
	 * Return : なし
	 *****************************************************************/
	public void ChangeCardNumB(Button btn,int lineNum,int num){
		BitmapDrawable bd =
			new BitmapDrawable(imgCardNumsB[this.ranList.get(lineNum)[num] -1]);

		btn.setBackgroundDrawable(bd);

	}

	/*****************************************************************
	 * Purpose : スレッドが起動
	 * Argument : なし
	 * Return : なし
	 *****************************************************************/
	@Override
	public void run() {
		Log.d("DebugLog","MainView : run");

		long seed = System.currentTimeMillis();
		// One Random per render thread, shared by the shuffle frames and by FixNumber.
		Random rnd = new Random(seed);

		//threadが自分を指しているかぎり動き続ける
		while(this.thread == Thread.currentThread()){

			//Lock the canvas for drawing
			Canvas canvas = this.holder.lockCanvas();
			//サーフェスが既に無ければ描かない
			if(canvas == null){
				continue;
			}

			//クリア作業
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(imgBack, 0, 0, null);

			if(this.chapter.equals(Chapter.TITLE)){
				TitleProc(canvas);
			}
			else if(this.chapter.equals(Chapter.WAIT)){
				WaitProc(canvas);
			}
			else if(this.chapter.equals(Chapter.SELECT)){
				SelectProc(canvas,rnd);
			}
			else if(this.chapter.equals(Chapter.VIEW)){
				ViewProc(canvas);
			}
			else if(this.chapter.equals(Chapter.VIEWEND)){
				ViewEndProc(canvas);
			}
			else if(this.chapter.equals(Chapter.LIST)){
				ListProc(canvas);
			}
			else if(this.chapter.equals(Chapter.CHOICE)){
				ChoiceProc(canvas);
			}
			else if(this.chapter.equals(Chapter.CHECK)){
				CheckProc(canvas);
			}else{
				Log.d("DebugLog","No Chapter.");
			}

			// Unlock the canvas and show graphics for this frame
			this.holder.unlockCanvasAndPost(canvas);

			//スリープ
			try {
				// Sets the frame pace. CheckProc also adds this value to the bingo view counter as
				// elapsed milliseconds.
				Thread.sleep(Common.SLEEP_TIME);
			}catch(Exception e) {
			}
		}
	}
	
	private void TitleProc(Canvas canvas){
		canvas.drawBitmap(imgTitle, GetCenterWidth(imgTitle), GetCenterHeight(imgTitle), null);
	}

	private void WaitProc(Canvas canvas){
		// The tens digit sits left of centre and the ones digit right of it, with an 8-pixel gap
		// on each side. Example: 47 draws tiles 4 and 7, and 5 draws "05".
		canvas.drawBitmap(imgNumbers[selectNum/10],
				this.sv.getWidth() / 2 - imgNumbers[0].getWidth() - 8, GetCenterHeight(imgNumbers[0]), null);
		canvas.drawBitmap(imgNumbers[selectNum%10],
				this.sv.getWidth() / 2 + 8, GetCenterHeight(imgNumbers[0]), null);	
	}

	private void SelectProc(Canvas canvas,Random rnd){

		// Because the test is <=, the shuffle shows NUM_SELECT+1 random numbers before one is
		// fixed. Shuffle numbers are not marked as drawn.
		if(selectCnt <= Common.NUM_SELECT){

			//数を決めて描画、カウントアップ
			int ran = rnd.nextInt(75) + 1;
			canvas.drawBitmap(imgNumbers[ran/10],
					this.sv.getWidth() / 2 - imgNumbers[0].getWidth() - 8, GetCenterHeight(imgNumbers[0]), null);
			canvas.drawBitmap(imgNumbers[ran%10],
					this.sv.getWidth() / 2 + 8, GetCenterHeight(imgNumbers[0]), null);
			selectCnt++;

		}else{
			//数を決めて描画、ステータス変更
			selectNum = FixNumber(rnd);
			canvas.drawBitmap(imgNumbers[selectNum/10],
					this.sv.getWidth() / 2 - imgNumbers[0].getWidth() - 8, GetCenterHeight(imgNumbers[0]), null);
			canvas.drawBitmap(imgNumbers[selectNum%10],
					this.sv.getWidth() / 2 + 8, GetCenterHeight(imgNumbers[0]), null);
			// Reset so that the next SELECT chapter shuffles again.
			selectCnt = 0;
			
			Bundle b = new Bundle();
			// 0 means FixNumber found every number drawn. Only the title button then appears;
			// otherwise the next and list buttons do.
			if(selectNum == 0){
				this.chapter = Chapter.VIEWEND;
				b.putString(Common.CHAP_VIEWEND, "");
			}else{
				this.chapter = Chapter.VIEW;
				b.putString(Common.CHAP_VIEW, "");
			}

			Message m = handler.obtainMessage();
            m.setData(b);
			handler.sendMessage(m);

		}

	}

	/**
	 * Holds the fixed number on screen until the chapter changes.
	 */
	private void ViewProc(Canvas canvas){
		canvas.drawBitmap(imgNumbers[selectNum/10],
				this.sv.getWidth() / 2 - imgNumbers[0].getWidth() - 8, GetCenterHeight(imgNumbers[0]), null);
		canvas.drawBitmap(imgNumbers[selectNum%10],
				this.sv.getWidth() / 2 + 8, GetCenterHeight(imgNumbers[0]), null);

	}

	/**
	 * Shows the final value, which is "00" when every number has been drawn.
	 */
	private void ViewEndProc(Canvas canvas){
		canvas.drawBitmap(imgNumbers[selectNum/10],
				this.sv.getWidth() / 2 - imgNumbers[0].getWidth() - 8, GetCenterHeight(imgNumbers[0]), null);
		canvas.drawBitmap(imgNumbers[selectNum%10],
				this.sv.getWidth() / 2 + 8, GetCenterHeight(imgNumbers[0]), null);
	}

	private void ListProc(Canvas canvas){

		//１．１５１５出すの
		//２．選択されたやつは色を変える

		int nendHeight = this.nend.getHeight();
		int cnt = 0;

		// The division is on ints before conversion to float. Example: a 720 display with
		// 100-pixel tiles gives (720-500)/6 = 36, so column k starts at x = 100k + 36(k+1).
		float paddingWidth=  (disp.getWidth() - (imgNumbersB[0].getWidth()*5)) / 6;
		// The grid sits below the ad, and the title button's height is also removed. The space is
		// split into 16 vertical gaps, each narrowed by 2 pixels.
		float paddingHeight= (disp.getHeight() - nendHeight - btnTitle.getHeight() - (imgNumbersB[0].getHeight()*15))
				/ 16 - 2;//２引いてパディングを狭くさせている

		int p_w_cnt = 1;
		int p_h_cnt = 1;
		int baseWidth = imgNumbersB[0].getWidth()*5;
		int baseHeight = imgNumbersB[0].getHeight()*15;

		for(int w=0;w<baseWidth;w+=imgNumbersB[0].getWidth()){
			for(int h=0;h<baseHeight;h+=imgNumbersB[0].getHeight()){

				// Both padding counters start at 1, so a gap comes before the first row and
				// column.
				float width = w + (p_w_cnt*paddingWidth);
				float height = h + nendHeight + (p_h_cnt*paddingHeight);

				// cnt follows the same column-major order as the tile slicing, so the flag and the
				// tile refer to the same number.
				if(this.flgList[cnt].equals(Flag.OFF)){
					canvas.drawBitmap(imgNumbersB[cnt], width, height, null);
				}else{
					canvas.drawBitmap(imgNumbersR[cnt], width, height, null);
				}

				cnt++;
				p_h_cnt++;
			}
			p_w_cnt++;
			p_h_cnt = 1;
		}

	}

	/**
	 * Draws nothing itself, because the card is made of views. It only sends one resize message
	 * per card, guarded by IsFirstChoice.
	 */
	private void ChoiceProc(Canvas canvas){
		
		//やりたいこと
		//１回目の処理の場合、枠のサイズを変える。
		//枠の大きさを、画面の大きさに対応させて変えるようにする
		if(this.IsFirstChoice){
			//１ボタンの大きさ*キーの個数	－ 画面の幅＝1個数分の値
			int baseSize = (this.listLineAll.get(0).get(0).getWidth()*5);
			// Both spaces rely on the views having been laid out, since unlaid views report size
			// 0.
			int spaceWidth = this.sv.getWidth() - baseSize;
			int spaceHeight = this.sv.getHeight() - nend.getHeight() - this.listCardStr.get(0).getHeight() - btnTitle.getHeight() - baseSize;

			int addSize = 0;
			
			// If either space is zero or negative, addSize stays 0 and the handler leaves the
			// buttons unchanged.
			if(spaceWidth > 0 && spaceHeight > 0){
				//縦、横の方が小さいほうを見る
				if(spaceWidth < spaceHeight){
					//１ボタンの大きさ*キーの個数 ＋ 画面の幅＝1個数分の値　/　キーの個数
					addSize = (this.listLineAll.get(0).get(0).getWidth()*5)/5	+ (spaceWidth /5);
				}else{
					//１ボタンの大きさ*キーの個数 ＋ 画面の幅＝1個数分の値　/　キーの個数
					addSize = (this.listLineAll.get(0).get(0).getWidth()*5)/5	+ ((spaceHeight - 15) /5);
				}
			}
			
			Bundle b = new Bundle();
			b.putString(Common.CHAP_CHOICE, "");
			b.putInt(Common.CHAP_CHOICE_NUM, addSize);

			Message m = handler.obtainMessage();
            m.setData(b);
			handler.sendMessage(m);

			this.IsFirstChoice = false;
			this.IsSetCardSize = true;
		}
		
	}

	private void CheckProc(Canvas canvas){

		// Each REACH frame moves the image 10 pixels left. Example: starting at x=720 with an
		// image 600 wide, x reaches -610 on the 134th frame, which ends the animation.
		if(this.bingoStatus.equals(BingoStatus.REACH)){

			//Reachを表示
			canvas.drawBitmap(this.iaReach.getImg(),
					this.iaReach.getWidth(), this.iaReach.getHeight(), null);
			//画像が幅で全部隠れるまで移動
			if((this.iaReach.getWidth() + this.iaReach.getImg().getWidth()) < 0){
				//画像が画面から消えたら入力待機にもどる
				this.chapter = Chapter.CHOICE;

				Bundle b = new Bundle();
				b.putString(Common.CHAP_CHECK, "");

				Message m = handler.obtainMessage();
	            m.setData(b);
				handler.sendMessage(m);

				// Resetting x lets the next reach start again from the right edge.
				this.iaReach.setWidth(this.iaReach.getDefaultWidth());
			}else{
				this.iaReach.setWidth(this.iaReach.getWidth() - 10);
			}


		}else if(this.bingoStatus.equals(BingoStatus.BINGO)){
			//Bingoを表示
			canvas.drawBitmap(this.iaBingo.getImg(),
					this.iaBingo.getWidth(), this.iaBingo.getHeight(), null);

			//画像が高さで全部隠れるまで移動
			if(this.iaBingo.getHeight() < (this.sv.getHeight() - this.iaBingo.getImg().getHeight())){
				//画像の表示時間の延命用
				if(this.iaBingo.getViewCnt() > Common.MAXVIEWCNT){
					//画像が画面から消えたら入力待機にもどる
					this.chapter = Chapter.CHOICE;

					Bundle b = new Bundle();
					b.putString(Common.CHAP_CHECK, "");

					Message m = handler.obtainMessage();
		            m.setData(b);
					handler.sendMessage(m);

					this.iaBingo.setHeight(this.iaBingo.getDefaultHeight());
					this.iaBingo.setViewCnt(0);
				}else{
					
					// The counter grows by the sleep time on each held frame until it passes
					// MAXVIEWCNT.
					this.iaBingo.setViewCnt(this.iaBingo.getViewCnt() + (int)Common.SLEEP_TIME );
				}
			}else{
				this.iaBingo.setHeight(this.iaBingo.getHeight() - 8);
			}

		}

	}

	/**
	 * Computed in int arithmetic before widening to float. Example: width 720 and an image 301
	 * wide give 360 - 150 = 210.
	 */
	private float GetCenterWidth(Bitmap img){
		return (this.sv.getWidth() / 2 - img.getWidth() / 2);
	}

	private float GetCenterHeight(Bitmap img){
		return (this.sv.getHeight() / 2 - img.getHeight() / 2);
	}

	/**
	 * Picks random numbers until it finds one whose flag is OFF, then sets that flag ON. Each time
	 * it hits a drawn number it scans every flag, and it returns 0 without marking anything once
	 * all 75 are ON.
	 */
	private int FixNumber(Random rnd){
		
		int ran;
		
		while(true){
			//新しい数を　ランダムに選ぶ
			ran = rnd.nextInt(75) + 1;
			//その数が選ばれていないかチェック
			if(flgList[ran -1].equals(Flag.OFF)){
				break;
			}else{
				//全部選択されたかチェック
				boolean isAllSelect = true;
				for(int i=0;i < flgList.length;i++){
					if(flgList[i].equals(Flag.OFF)){
						isAllSelect = false;
						break;
					}
				}

				if(isAllSelect){
					//全部選択されていれば０を返す（正式にはエラー）
					return 0;
				}

			}
		}
		flgList[ran-1] = Flag.ON;
		return ran;//選んだ数を返す
	}

	/**
	 * Scales with a Matrix into a new bitmap of about the requested size. Example: 503 to 500 wide
	 * is a scale of about 0.994. The source bitmap is left untouched.
	 */
	private Bitmap ReSizeBitmap(Bitmap bm,int newWidth,int newHeight){

		int width = bm.getWidth(); 
		int height = bm.getHeight(); 

		float scaleWidth = ((float) newWidth) / width; 
		float scaleHeight = ((float) newHeight) / height; 

		// 画像の拡大比率 
		Matrix matrix = new Matrix(); 
		matrix.postScale(scaleWidth, scaleHeight); 

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false); 
		return resizedBitmap;

	}

	/**
	 * Draws five distinct values from coefficientValue to coefficientValue+14, redrawing any value
	 * that repeats an earlier slot. It then sorts them ascending. Example: 16 gives five values
	 * from 16 to 30.
	 */
	private int[] GetCardNumber(Random rnd,int coefficientValue){

		int ran;
		int[] ranList = new int[5];
		boolean IsErrorNum;

		for(int i = 0;i<5;i++){
			while(true){
				ran = rnd.nextInt(15) + coefficientValue;
				IsErrorNum = false;
				//同じ数字かどうかチェック
				for(int j=0;j<i;j++){
						if(ranList[j] == ran){
							//同じ数字がある
							IsErrorNum = true;
							break;
						}
				}
				if(!IsErrorNum){
					//正常なのでループ抜け
					ranList[i] = ran;
					break;
				}
			}
		}

		Arrays.sort(ranList);
		return ranList;
	}
	
	/**
	 * Size changes are only logged; drawing reads the current sizes on every frame.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("DebugLog","MainView : surfaceChanged");
	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each time the surface is created, a new render thread starts and becomes the one the
		// loop recognises.
		Log.d("DebugLog","MainView : surfaceCreated");

		// Create a new thread and run it
		this.thread = new Thread(this);

		// Start when surface is ready
		this.thread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nothing waits here for the loop to finish; it stops at its next check of the field.
		Log.d("DebugLog","MainView : surfaceDestroyed");

		// Stop the thread
		this.thread = null;
	}





}
