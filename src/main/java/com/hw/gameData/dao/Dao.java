package com.hw.gameData.dao;

import com.hw.gameData.system.GameSystemData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * ローカルファイルを読み込むDB風のデータアクセスクラス
 */
public class Dao {

	protected File file;
	protected BufferedReader br;

	/**
	 * Replaces br on every call; the caller reads it and closes it. A leading slash resolves from
	 * the classpath root. The file fallback reads with the platform default charset, not UTF-8.
	 */
	protected void setFile(String fileName){
		try{

			br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(fileName),"UTF-8"));

		}catch(Exception e){
			GameSystemData.logger.info("エラー:"+e.getMessage());

			// リソースとして読めない場合はファイルとして読み込む
			try{
				file = new File(getClass().getResource(fileName).getPath());
				FileReader fr = new FileReader(file);
				br = new BufferedReader(fr);
			}catch(Exception ex){
				GameSystemData.logger.info("エラー:"+ex.getMessage());
			}
		}
	}

	/**
	 * Closes br after a read error. A failure to close is ignored, because the read error is
	 * already logged.
	 */
	protected void closeFile(){
		try{
			if(br != null){
				br.close();
			}
		}catch(Exception e){
		}
	}
}
