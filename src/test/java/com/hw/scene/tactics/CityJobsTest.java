/*
 * Starts the tactics phase through Tactics.start, which returns the player's capital. It then
 * clicks the city menu at fixed screen points and checks city fields and the on-screen text with
 * Tactics.shows.
 */
package com.hw.scene.tactics;

import static com.hw.scene.tactics.Tactics.click;
import static com.hw.scene.tactics.Tactics.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.country.City;
import com.hw.scene.tactics.city.SelectCityOperateScene;
import com.hw.scene.tactics.item.SalesLogScene;
import com.hw.scene.tactics.item.StockItemScene;

import org.junit.Test;

/** The city menu and switching city, technology, city operation and economy. */
public class CityJobsTest {

	@Test
	public void mapClickOpensTheCityMenuAndTheCityListSwitchesCity() throws Exception {
		City capital = Tactics.start();
		City town = Tactics.secondCity();
		// With the menu closed the map shows Ｎｅｘｔ, and clicking the capital's map point brings the
		// menu back.
		Tactics.rightClick(); // メニューを閉じる
		assertFalse(TestEngine.top() instanceof SelectTacticsCityScene);
		assertTrue(shows("Ｎｅｘｔ"));
		click(Tactics.point(capital.mCityID));
		assertTrue(TestEngine.top() instanceof SelectTacticsCityScene);
		assertTrue(shows("都市：" + capital.mCityName));
		click(80, 195); // 都市運営
		// The second row of the city list switches the operation screen to the second city.
		click(105, 159); // 都市リストの２番目
		assertTrue(TestEngine.top() instanceof SelectCityOperateScene);
		assertTrue(shows("都市名：　" + town.mCityName));
	}

	@Test
	public void researchIsChosenAndAcquiredTechnologiesAreShown() throws Exception {
		Tactics.start();
		click(235, 75); // テクノロジー
		click(330, 126); // テクノロジーの研究
		click(105, 243); // 農耕 (the research tutorial's first choice)
		click(105, 495); // 研究する
		// 農耕 is technology 22, now the research target with 0 of 20 points.
		assertEquals(22, Tactics.player().mStudyTechnology);
		assertTrue(TestEngine.top() instanceof SelectTacticsCityScene);
		assertTrue(shows("農耕（0／20）"));
		click(235, 75);
		click(115, 126); // 取得済みテクノロジー
		click(105, 173); // 定住
		assertTrue(shows("テクノロジー名：　定住"));
	}

	@Test
	public void policyTaxAndCitizensWorkAreSet() throws Exception {
		City capital = Tactics.start();
		click(80, 195); // 都市運営
		click(140, 456); // 都市方針
		click(665, 166); // 方針
		click(890, 172); // 科学
		click(820, 166); // 税金
		click(890, 187); // 0.4
		// 科学 sets policy 5; the tax is compared exactly, since 0.4f is stored as chosen.
		assertEquals(5, capital.mCityPolicy);
		assertEquals(0.4f, capital.mTax, 0.0f);
		click(115, 126); // もどる
		click(140, 526); // 市民配置
		int farmers = capital.mFarmingStaff;
		// One farmer moves to building, giving 5 build power; お任せ配置 later restores the farmer
		// count and clears the builders.
		click(510, 194); // 食糧獲得 ▼
		click(440, 234); // 建築 ▲
		assertEquals(farmers - 1, capital.mFarmingStaff);
		assertEquals(1, capital.mBuildStaff);
		assertTrue(shows("建築力：　5"));
		click(115, 576); // もどる
		click(140, 596); // お任せ配置
		assertEquals(farmers, capital.mFarmingStaff);
		assertEquals(0, capital.mBuildStaff);
	}

	@Test
	public void stockAndSalesHistoryAreListed() throws Exception {
		City capital = Tactics.start();
		// The item goes straight into the stock and the sale into the history, so the stock screen
		// lists only the first and the sales log only the second.
		capital.mCityItem.put(1, 5); // 水がめの水（生産されたもの）
		capital.DaoFactory().addSalesItem(2, 4); // 前のシミュレーションの売上（果実水）
		click(80, 265); // 経済
		assertTrue(shows("水がめの水"));
		click(140, 206); // 在庫
		assertTrue(TestEngine.top() instanceof StockItemScene);
		assertTrue(shows("水がめの水") && !shows("果実水"));
		click(115, 525); // もどる
		click(140, 126); // 売上履歴
		assertTrue(TestEngine.top() instanceof SalesLogScene);
		assertTrue(shows("果実水") && shows("32") && !shows("水がめの水"));
	}
}
