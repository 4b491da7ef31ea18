/*
 * Calculates what map cells yield for one city. The single-cell getSpecialtyProduct resolves a
 * cell's chip index to a MapResource row, then adds building-scaled points and randomly drawn
 * materials. The list overload sums those per-cell results into one SpecialtyProduct. The cityID
 * given at construction picks the path. A positive ID makes yields depend on the owning country's
 * technology and boosts points by 1.5 when isBuilding finds the matching facility. Zero or less
 * skips points and hands out strategy items and a single material draw instead. Game state comes
 * from the GameActivityData and MapResourceDao singletons.
 */
package com.hw.logic.resource;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.TacticsCell;
import com.hw.gameData.dao.MapResourceDao;
import com.hw.gameData.dto.MapResource;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.Iterator;

/**
 * 只负责地格产出资源计算
 */
public class ProducingArea {

	/**
	 * Owning city's ID. Above zero selects the city path in getSpecialtyProduct(int) and is the
	 * city isBuilding inspects; zero or less selects the cityless path.
	 */
	private int cityID;

	public ProducingArea(int pCityID) {
		this.cityID = pCityID;
	}

	/**
	 * 此方法是获取地格领域的资源产出(已考虑科技因素及地格因子)
	 */
	public SpecialtyProduct getSpecialtyProduct(ArrayList<Integer> pDomainList) {

		// Starts empty, so an empty pDomainList, or one whose cells all have chip index zero or
		// less, returns all-zero points and empty maps.
		SpecialtyProduct specialtyProduct = new SpecialtyProduct();

		for (Integer i : pDomainList) {
			
			// Each list element is used directly as an index into mTacticsCells. Cells with chip
			// index zero or less are skipped here; the per-cell call would return an empty product
			// for them anyway.
			int chip =   GameActivityData.getInstance().mTacticsCells.get(i).mChipIndex;
			
			if (chip > 0) {
				SpecialtyProduct	sp = this.getSpecialtyProduct(i);
				// Merging sums points and per-ID amounts, so a cell ID listed twice is counted
				// twice, each time with its own random material draws.
				specialtyProduct.addSpecialtyProduct(sp);
			}

		}
		return specialtyProduct;
	}

	/**
	 * 此方法是获取单个地格的资源产出(已考虑科技因素及地格因子)
	 */
	public SpecialtyProduct getSpecialtyProduct(int cellID) {
		
		SpecialtyProduct specialtyProduct = new SpecialtyProduct();
		
		// The chip index is both the switch key below and the ID of the MapResource row that gets
		// loaded.
		int tile = GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex;
		
		// A chip index of zero or less skips everything and returns the empty product.
		if (tile > 0) {
			// 基本产出资源
			MapResource mapResource = null;

			int tmpStrategy = 0;

			// Each listed chip index loads the MapResource row with the same ID. An index with no
			// case, such as 89, 102, 109 or anything above 121, leaves mapResource null and yields
			// an empty product. A new chip index therefore needs a case here, and another in
			// isBuilding if it should get the bonus.
			switch (tile) {

			case 72:
				mapResource = MapResourceDao.getInstance().getMapResource(72);
				break;
			case 73:
				mapResource = MapResourceDao.getInstance().getMapResource(73);
				break;
			case 74:
				mapResource = MapResourceDao.getInstance().getMapResource(74);
				break;
			case 75:
				mapResource = MapResourceDao.getInstance().getMapResource(75);
				break;
			case 76:
				mapResource = MapResourceDao.getInstance().getMapResource(76);
				break;
			case 77:
				mapResource = MapResourceDao.getInstance().getMapResource(77);
				break;
			case 78:
				mapResource = MapResourceDao.getInstance().getMapResource(78);
				break;
			case 79:
				mapResource = MapResourceDao.getInstance().getMapResource(79);
				break;
			case 80:
				mapResource = MapResourceDao.getInstance().getMapResource(80);
				break;

			case 81:
				mapResource = MapResourceDao.getInstance().getMapResource(81);
				break;
			case 82:
				mapResource = MapResourceDao.getInstance().getMapResource(82);
				break;
			case 83:
				mapResource = MapResourceDao.getInstance().getMapResource(83);
				break;
			case 84:
				mapResource = MapResourceDao.getInstance().getMapResource(84);
				break;
			case 85:
				mapResource = MapResourceDao.getInstance().getMapResource(85);
				break;
			case 86:
				mapResource = MapResourceDao.getInstance().getMapResource(86);
				break;
			case 87:
				mapResource = MapResourceDao.getInstance().getMapResource(87);
				break;
			case 88:
				mapResource = MapResourceDao.getInstance().getMapResource(88);
				break;

			// With a city, chips 90, 92 and 93 pay their food, unscaled by any building bonus,
			// only while the country lacks mMustTech. The common block below skips their four
			// points once the tech is known, so with it they give materials only. For example,
			// mFood 2 gives 2 food before the tech and 0 after.
			case 90:
				mapResource = MapResourceDao.getInstance().getMapResource(90);
				if (cityID > 0) {
					City city = GameActivityData.getInstance().getCity(cityID);
					Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
					if (!country.isTechnoloty(mapResource.mMustTech)) {
						specialtyProduct.addFoodPoint(mapResource.mFood);
					}
				}
				break;
			case 91:
				mapResource = MapResourceDao.getInstance().getMapResource(91);
				break;
			case 92:
				mapResource = MapResourceDao.getInstance().getMapResource(92);
				if (cityID > 0) {
					City city = GameActivityData.getInstance().getCity(cityID);
					Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
					if (!country.isTechnoloty(mapResource.mMustTech)) {
						specialtyProduct.addFoodPoint(mapResource.mFood);
					}
				}
				break;
			case 93:
				mapResource = MapResourceDao.getInstance().getMapResource(93);
				if (cityID > 0) {
					City city = GameActivityData.getInstance().getCity(cityID);
					Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
					if (!country.isTechnoloty(mapResource.mMustTech)) {
						specialtyProduct.addFoodPoint(mapResource.mFood);
					}
				}
				break;

			case 94:
				mapResource = MapResourceDao.getInstance().getMapResource(94);
				break;
			case 95:
				mapResource = MapResourceDao.getInstance().getMapResource(95);
				break;
			case 96:
				mapResource = MapResourceDao.getInstance().getMapResource(96);
				break;
			case 97:
				mapResource = MapResourceDao.getInstance().getMapResource(97);
				break;
			case 98:
				mapResource = MapResourceDao.getInstance().getMapResource(98);
				break;
			case 99:
				mapResource = MapResourceDao.getInstance().getMapResource(99);
				break;
			case 100:
				mapResource = MapResourceDao.getInstance().getMapResource(100);
				break;
			case 101:
				mapResource = MapResourceDao.getInstance().getMapResource(101);
				break;

			case 104:
				mapResource = MapResourceDao.getInstance().getMapResource(104);
				break;
			case 105:
				mapResource = MapResourceDao.getInstance().getMapResource(105);
				break;
			case 106:
				mapResource = MapResourceDao.getInstance().getMapResource(106);
				break;
			case 107:
				mapResource = MapResourceDao.getInstance().getMapResource(107);
				break;
			case 108:
				mapResource = MapResourceDao.getInstance().getMapResource(108);
				break;
			case 110:
				mapResource = MapResourceDao.getInstance().getMapResource(110);
				break;
			case 111:
				mapResource = MapResourceDao.getInstance().getMapResource(111);
				break;
			case 113:
				mapResource = MapResourceDao.getInstance().getMapResource(113);
				break;
			case 114:
				mapResource = MapResourceDao.getInstance().getMapResource(114);
				break;
			case 115:
				mapResource = MapResourceDao.getInstance().getMapResource(115);
				break;
			case 116:
				mapResource = MapResourceDao.getInstance().getMapResource(116);
				break;
			case 117:
				mapResource = MapResourceDao.getInstance().getMapResource(117);
				break;
			case 118:
				mapResource = MapResourceDao.getInstance().getMapResource(118);
				break;
			case 121:
				mapResource = MapResourceDao.getInstance().getMapResource(121);
				break;
			default:
				break;

			}

			// Reached for chip indexes that have a case above, once the DAO has returned a row.
			if (mapResource != null) {
				if (cityID > 0) {
					// Point multiplier: 1 by default, or 1.5 when the city has the facility that
					// isBuilding pairs with this chip. It scales the four points but not the
					// number of material draws.
					float buff = 1;
					if (this.isBuilding(tile))
						buff = (float) 1.5;

					/**
					 * 城市已存在
					 */
					City city = GameActivityData.getInstance().getCity(cityID);
					Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
					
					// 科技符合时给与此地点资源
					if (country.isTechnoloty(mapResource.mMustTech)) {
						
							// Each point total is cast to int after scaling, so fractions are
							// dropped. For example, mFood 3 with the bonus gives 4, and mFood 1
							// with the bonus still gives 1.
							if(!(tile==90||tile==92||tile==93)){
								specialtyProduct.addFoodPoint((int) (mapResource.mFood * buff));
								specialtyProduct.addHammerPoint((int) (mapResource.mHummer * buff));
								specialtyProduct.addGoldPoint((int) (mapResource.mGold * buff));
								specialtyProduct.addHappinessPoint((int) (mapResource.mHappiness * buff));
							}

						if (mapResource.mStrategyItem > 0) {
							TacticsCell cell = GameActivityData.getInstance().mTacticsCells.get(cellID);
						}

						/**
						 * 可生产物资材料
						 */
						if (!mapResource.mMaterial.isEmpty()) {

							// Builds a weighted pool by repeating each material ID as many times
							// as the mProbability entry at the same position. For example,
							// materials [a, b] with weights [3, 1] give [a, a, a, b]. A weight of
							// zero or less leaves that material out of the pool.
							ArrayList<Integer> specialtyList = new ArrayList<Integer>();
							for (int i = 0; i < mapResource.mMaterial.size(); i++) {
								for (int ii = 0; ii < mapResource.mProbability.get(i); ii++) {
									specialtyList.add(mapResource.mMaterial.get(i));
								}
							}

							// Draws once per unit of the city's item production, so production 3
							// means three draws, possibly of the same material. Each positive draw
							// adds one unit; a non-positive ID in the pool acts as a blank share
							// that adds nothing.
							for (int i = 0; i < city.DaoFactory().getItemProduction(); i++) {
								Integer lucky = specialtyList.getRandObject();
								if (lucky > 0) {
									specialtyProduct.addMaterialList(lucky, 1);
								}
							}

							return specialtyProduct;
						}

					}

				} else {
					// Without a city there is no tech check, bonus or points. A positive
					// mStrategyItem adds 1 or 2 units at random, since nextInt(2) is 0 or 1 and 1
					// is added.
					if (mapResource.mStrategyItem > 0) {
						specialtyProduct.addResourceList(mapResource.mStrategyItem,
								GameSystemData.getInstance().rand.nextInt(2) + 1);
					}

					/**
					 * 可生产物资材料
					 */
					if (!mapResource.mMaterial.isEmpty()) {

						ArrayList<Integer> specialtyList = new ArrayList<Integer>();
						for (int i = 0; i < mapResource.mMaterial.size(); i++) {
							for (int ii = 0; ii < mapResource.mProbability.get(i); ii++) {
								specialtyList.add(mapResource.mMaterial.get(i));
							}
						}

						// Unlike the city path, only one draw is made here, whatever the
						// production. The same weighting and blank-share rule apply.
						Integer lucky = specialtyList.getRandObject();
						if (lucky > 0) {
							specialtyProduct.addMaterialList(lucky, 1);
						}

						return specialtyProduct;
					}
				}
			}

		}
		return specialtyProduct;
	}

	/**
	 * 城市是否已有提升此地格产出的建筑(有则产出乘以1.5)
	 */
	private boolean isBuilding(int tile) {
		// Called only from the city path of getSpecialtyProduct(int), where cityID is above zero.
		City city = GameActivityData.getInstance().getCity(cityID);

		// Each chip index is paired with one facility build ID, and several chips share one; for
		// example, 202, 504 and 1501 each serve many chips. The result is true as soon as any
		// facility in city.mFacility has that ID. A chip with no case, or a city with no
		// facilities, gives false.
		switch (tile) {
		case 72:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 304) {
					return true;
				}
			}
			break;
		case 73:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 74:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 75:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 76:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 77:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 301) {
					return true;
				}
			}
			break;
		case 78:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 103) {
					return true;
				}
			}
			break;
		case 79:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 80:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 81:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 105) {
					return true;
				}
			}
			break;
		case 82:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 83:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 202) {
					return true;
				}
			}
			break;
		case 84:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 903) {
					return true;
				}
			}
			break;
		case 85:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 903) {
					return true;
				}
			}
			break;
		case 86:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1507) {
					return true;
				}
			}
			break;
		case 87:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1508) {
					return true;
				}
			}
			break;
		case 88:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 301) {
					return true;
				}
			}
			break;
		case 90:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 504) {
					return true;
				}
			}
			break;
		case 91:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 504) {
					return true;
				}
			}
			break;
		case 92:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 504) {
					return true;
				}
			}
			break;
		case 93:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 504) {
					return true;
				}
			}
			break;
		case 94:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 95:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 103) {
					return true;
				}
			}
			break;
		case 96:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 103) {
					return true;
				}
			}
			break;
		case 97:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 98:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 99:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 100:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1501) {
					return true;
				}
			}
			break;
		case 101:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1502) {
					return true;
				}
			}
			break;
		case 104:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 504) {
					return true;
				}
			}
			break;
		case 105:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1504) {
					return true;
				}
			}
			break;
		case 106:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1505) {
					return true;
				}
			}
			break;
		case 107:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1504) {
					return true;
				}
			}
			break;
		case 108:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1504) {
					return true;
				}
			}
			break;
		case 110:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1504) {
					return true;
				}
			}
			break;
		case 111:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1511) {
					return true;
				}
			}
			break;
		case 113:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1514) {
					return true;
				}
			}
			break;
		case 114:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1515) {
					return true;
				}
			}
			break;
		case 115:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1513) {
					return true;
				}
			}
			break;
		case 116:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1506) {
					return true;
				}
			}
			break;
		case 117:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 302) {
					return true;
				}
			}
			break;
		case 118:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 105) {
					return true;
				}
			}
			break;
		case 121:
			for (Institution inst : city.mFacility) {
				if (inst.mBuildID == 1512) {
					return true;
				}
			}
			break;
		default:
			break;
		}

		// Reached when the paired facility is absent or the chip has no case, which leaves the
		// multiplier at 1.
		return false;
	}

}
