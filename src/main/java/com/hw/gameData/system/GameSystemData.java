/*
 * Holds one shared instance of game-wide settings: screen and map sizes, map-chip sheet images
 * loaded from classpath assets, a shared Random, and text and character speeds. Callers reach it
 * through getInstance and read or change its public fields directly. Loading the class also feeds
 * a built-in properties string to the JDK LogManager. Static initializers run in source order, so
 * the instance and its image loading are built before that logging configuration is applied.
 */
package com.hw.gameData.system;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class GameSystemData {
	/**
	 * シングルトンインスタンス
	 */
	private final static GameSystemData instance = new GameSystemData();

	/**
	 * インスタンス実体取得
	 */
	public static GameSystemData getInstance() {
		return instance;
	}

	/**
	 * プライベートコンストラクタ
	 */
	private GameSystemData() {
	    // Field initializers run before this body, so their null defaults do not overwrite the
	    // loaded images. If one read throws IOException, the rest of the block is skipped, and
	    // that image and every later one stay null.
	    try {
			mWorldMapChipImage = ImageIO.read(getClass().getResource("/assets/map/WordMapChip.png"));
			mSugorokuMapChipImage = ImageIO.read(getClass()
					.getResource("/assets/map/sugorokuChip.png"));
			mWorldObjectMapChipImage = ImageIO.read(getClass()
					.getResource("/assets/map/WorldObject_02.png"));
	    	mBlackBoardImage = ImageIO.read(getClass().getResource("/assets/event/image/blackboard02.png"));
			mDamageEffectImage = ImageIO.read(getClass().getResource("/assets/image/hiteffect.png"));
	    } catch (IOException e) {
	    	// The failure is only logged at info level, so callers must cope with null image
	    	// fields.
	    	Logger.getLogger("GameLogging").info("エラー:" + e.getMessage());
	    }
	}

	/**
	 * テストプレイ
	 */
	public boolean TEST_MODE = false;

	/**
	 * 限定解除
	 */
	public boolean LIMITED_MODE = true;

	/**
	 * 画面サイズ
	 */
	public int WINDOWS_WIDTH = 1024;
	public int WINDOWS_HIGHT = 768;

	/**
	 * マップ画像サイズ
	 */
	public int MAP_WIDTH = 50;
	public int MAP_HIGHT = 50;
	public int MAP_CHIP_SIZE = 64;

	/**
	 * 画面に配置可能なマップチップ数
	 */
	public int CHIP_WIDTH_COUNT = WINDOWS_WIDTH / MAP_CHIP_SIZE;
	public int CHIP_HIGHT_COUTN = WINDOWS_HIGHT / MAP_CHIP_SIZE;
	public int CHIP_MAX_COUNT = CHIP_WIDTH_COUNT * CHIP_HIGHT_COUTN;

	/**
	 * ワールドマップチップ画像
	 */
	public BufferedImage mWorldMapChipImage = null;

	/**
	 * マップチップサイズ
	 */
	public int WORLD_MAP_CHIP_WIDTH = 20;
	public int WORLD_MAP_CHIP_SIZE = 64;

	/**
	 * すごろくマップチップ画像
	 */
	public BufferedImage mSugorokuMapChipImage = null;

	/**
	 * マップチップサイズ
	 */
	public int SUGOROKU_MAP_CHIP_WIDTH = 10;
	public int SUGOROKU_MAP_CHIP_SIZE = 64;

	/**
	 * ワールドオブジェクトマップチップ画像
	 */
	public BufferedImage mWorldObjectMapChipImage = null;

	/**
	 * マップチップサイズ
	 */
	public int WORLD_OBJECT_MAP_CHIP_WIDTH = 8;
	public int WORLD_OBJECT_MAP_CHIP_SIZE = 64;
	
	/**
	 * 黒板画像
	 */
	public BufferedImage mBlackBoardImage = null;
	
	/**
	 * ダメージエフェクト画像
	 */
	public BufferedImage mDamageEffectImage = null;
	
	/**
	 * ランダム作成オブジェクト
	 */
	public Random rand = new Random();
	
	/**
	 * ロガー
	 */
	public static final Logger logger = Logger.getLogger("GameLogging");
	
	/**
	 * DEBUGモード
	 */
	public static final boolean DEBUG = false;
	
	/**
	 * 設定
	 */
	protected static final String LOGGING_PROPERTIES_DATA
		= "handlers=java.util.logging.ConsoleHandler\n"
		+ ".level=WARNING\n"
		+ ".level=INFO\n"
		+ "java.util.logging.ConsoleHandler.level=INFO\n"
		+ "java.util.logging.ConsoleHandler.formatter"
		+ "java.util.logging.FileHandler.level=INFO\n"
		+ "java.util.logging.FileHandler.encoding=UTF-8\n"
		+ "java.util.logging.FileHandler.formatter"
		+ "java.util.logging.FileHandler.pattern = %h/java%u.log"
		+ "=log.MyFormatter";
	static {
		final Logger sampleLogger = Logger.getLogger("SampleLogging");

		InputStream inStream = null;
		// The string is turned into UTF-8 bytes and read as a properties stream; failures are only
		// logged, and class loading carries on.
		try {
		    inStream = new ByteArrayInputStream(
		    		LOGGING_PROPERTIES_DATA.getBytes("UTF-8"));
		    try {
		        LogManager.getLogManager().readConfiguration(inStream);
		        sampleLogger.config("ログ設定: LogManagerを設定しました");
		    } catch (IOException e) {
		        sampleLogger.warning("ログ設定: LogManager設定の際に例外が発生しました。:" + e.toString());
		    }

		} catch (UnsupportedEncodingException e) {
			sampleLogger.severe("ログ設定: UTF-8エンコーディングがサポートされていません。:" + e.toString());
		} finally {
		    // Runs whether or not configuration succeeded; inStream stays null if the byte
		    // conversion threw, hence the null check.
		    try {
		        if (inStream != null) {
		            inStream.close();
		        }
		    } catch (IOException e) {
		        sampleLogger.warning("ログ設定: ログ設定プロパティファイルのストリームクローズ時に例外が発生しました。:" + e.toString());
		    }
		}
	}
	
	
	/**
	 * メッセージ描画スピード
	 */
	public int TEXT_SPEED = 5;
	
	/**
	 * キャラクタ移動スピード
	 */
	public int SG_CHAR_SPEED = 4;
}
