/*
 * Assigns a chip index to each sugoroku cell that GameActivityData reports as unplaced, changing
 * that shared singleton's cells in place. A stage-dependent share of the cells gets good indices
 * and a second share gets bad ones. Every cell left over gets index 33, and random draws pick
 * which cell gets which, so each call gives a different layout.
 */
package com.hw.logic.map;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.SugorokuCell;
import com.brideza.util.ArrayList;

import java.util.Random;

/**
 * すごろくのセルを残っている箇所にサイコロの目ごとに配置する。
 */
public class CreateSgorokuMap {

	/**
	 * コンストラクタ。
	 */
	public CreateSgorokuMap() {

	}

	public void createSgorokuMap(){
		int sugorokuCellCount = GameActivityData.getInstance().getWriteSugorokuCellCount();
		//　いい目のマス数（ステージごとの割合）
		int goodCellCount = 0;
		//　悪い目のマス数（ステージごとの割合）
		int badCellCount = 0;

		// Stages 1 to 5 move the split from good toward bad; any other stage leaves both counts at
		// 0, so every unplaced cell ends up with index 33.
		switch (GameActivityData.getInstance().mGameStage) {
		case 1:

			goodCellCount = (int)(sugorokuCellCount* 0.75f);
			badCellCount = (int)(sugorokuCellCount* 0.0f);
			break;

		case 2:

			goodCellCount = (int)(sugorokuCellCount* 0.65f);
			badCellCount = (int)(sugorokuCellCount* 0.1f);
			break;

		case 3:

			// Example: 20 cells at stage 3 give (int)(20*0.55f) = 11 good cells and (int)(20*0.2f)
			// = 4 bad cells, leaving 5 for index 33.
			goodCellCount = (int)(sugorokuCellCount* 0.55f);
			badCellCount = (int)(sugorokuCellCount* 0.2f);
			break;

		case 4:

			goodCellCount = (int)(sugorokuCellCount* 0.45f);
			badCellCount = (int)(sugorokuCellCount* 0.3f);
			break;

		case 5:

			goodCellCount = (int)(sugorokuCellCount* 0.35f);
			badCellCount = (int)(sugorokuCellCount* 0.4f);
			break;
		}


		//配置されていないマスをリストに入れる
		ArrayList<Integer> writeCell = new ArrayList<Integer>();

		for(int n = 0; n < GameActivityData.getInstance().mSugorokuCells.size();n++ ){
			if(GameActivityData.getInstance().getWriteSugorokuCell(n)){
				writeCell.add(n);
			}
		}

		Random rand = new Random();

		//配置されていないマスにいい目を配置する
		try {
			for( int count = 0; count < goodCellCount; count++ ){
				// If more cells are requested than remain in writeCell, nextInt gets a bound of 0
				// and throws, and the empty catch ends all further placement at that point.
				int randam = rand.nextInt(writeCell.size());
				SugorokuCell sugorokuCell = GameActivityData.getInstance().mSugorokuCells.get(writeCell.remove(randam));


				//お金の額２００未満
				if( count < (goodCellCount/5)){
					sugorokuCell.mChipIndex = 5;
				}
				//お金の額２０００未満
				else if( count < (goodCellCount/5)*2 ){
					sugorokuCell.mChipIndex = 4;
				}
				//Hpの額１００未満
				else if( count < (goodCellCount/5)*3 ){
					sugorokuCell.mChipIndex = 2;
				}
				//ステータスアップ
				else{
					// Each earlier tier covers goodCellCount/5 draws and this tier takes the
					// remainder: with 11 good cells that is 2, 2 and 2, then 5.
					sugorokuCell.mChipIndex = 25;
				}
			}

			//配置されていないマスに悪い目を配置する
			for( int count = 0; count < badCellCount; count++ ){
				int randam = rand.nextInt(writeCell.size());
				SugorokuCell sugorokuCell = GameActivityData.getInstance().mSugorokuCells.get(writeCell.remove(randam));

				//戦闘
				if( count < (badCellCount/2)){
					// The first badCellCount/2 draws get index 1 and the rest get 3, so 4 bad
					// cells split as 2 and 2.
					sugorokuCell.mChipIndex = 1;
				}
				//罠
				else{
					sugorokuCell.mChipIndex = 3;
				}
			}

			//残ったマスには何もないやつを配置する
			for(int i :writeCell ){
				SugorokuCell sugorokuCell = GameActivityData.getInstance().mSugorokuCells.get(i);
				sugorokuCell.mChipIndex = 33;
			}

		} catch (Exception e) {}


	}
}
