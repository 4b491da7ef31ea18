/*
 * Defines integer codes for what a unit is doing, Japanese labels for them, and a weighted random
 * pick of an operation. getRandOperation draws from the shared game Random in GameSystemData, so
 * each call moves that sequence forward for its other users.
 */
package com.hw.constant.military;

import com.hw.gameData.system.GameSystemData;

import java.util.Random;

public class UnitOperationType {
	
	public static final int NONE = 0; //なし
	public static final int ANABASIS = 1; //進軍
	public static final int HUNTING = 2; //探索
	public static final int FREIGHT = 3; //輸送
	public static final int RETURNED = 4; //帰還中
	public static final int TRAINING = 5; //訓練
	public static final int WAITING = 6; //休憩
	public static final int DEFENSE = 7;    //都市防衛
	public static final int RUMOR = 8;      //治安工作
	public static final int BRIBE = 9;      //治水工作
	public static final int SCOUTING = 10;   //防諜工作
    
	
	/**
	 * Sixteen entries weighted by repetition: TRAINING, DEFENSE, RUMOR and SCOUTING three times,
	 * BRIBE twice, ANABASIS and HUNTING once; NONE, FREIGHT, RETURNED and WAITING are never drawn.
	 */
	public static int[] operationStack = new int[]{
		ANABASIS
		,HUNTING 
		,TRAINING
		,TRAINING
		,TRAINING
		,DEFENSE
		,DEFENSE
		,DEFENSE
		,RUMOR
		,RUMOR
		,RUMOR
		,BRIBE
		,BRIBE
		,SCOUTING
		,SCOUTING
		,SCOUTING};
	
	/**
	 * Has no default case, so NONE and any unknown code return the empty string.
	 */
	public static String getOperationText(int operationID) {
		String operationText = "";
	    switch(operationID) {
	      case ANABASIS:{
	    	  operationText = "進軍"; 
	    	  break;
	      }
	      case HUNTING:{
	    	  operationText = "探索"; 
	    	  break;
	      }
	      case TRAINING: {
	    	  operationText = "訓練"; 
	    	  break;
	      }
	      case DEFENSE:{
	    	  operationText = "都市防衛"; 
	    	  break;
	      }
	      case RUMOR:{
	    	  operationText = "治安工作"; 
	    	  break;
	      }
	      case BRIBE:{
	    	  operationText = "治水工作"; 
	    	  break;
	      }
	      case SCOUTING:{
	    	  operationText = "防諜工作"; 
	    	  break;
	      }
	      case RETURNED:{
	    	  operationText = "帰還"; 
	    	  break;
	      }
	      
	      case WAITING:{
	    	  operationText = "休憩"; 
	    	  break;
	      }
	      case FREIGHT:{
	    	  operationText = "輸送"; 
	    	  break;
	      }
	    }
	    return operationText;
	}
	
	
	
	public static int getRandOperation() {
		Random rnd = GameSystemData.getInstance().rand;
		
		// nextInt(1000) gives 0 to 999 and the modulo folds it onto 16 slots; 999 % 16 = 7 picks
		// DEFENSE, and slots 0 to 7 get 63 of the 1000 values while 8 to 15 get 62.
		int index  = rnd.nextInt(1000)%operationStack.length;
		
		return operationStack[index];
		
	}
	
	
	
	
}
