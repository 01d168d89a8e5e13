/*
 * Holds the ad schedule that DB.ProcessAds reads and DB.writebackAds stores. BaseAdClass replaces
 * nextDateGap and adlessleftgap with the config's values whenever the promo fires, and leaves
 * adtrigger as it is.
 */
package com.jalranix.advertClasses;

/**
 * The one row of ad_table. ProcessAds reads only nextdate and adlessleft, so the other fields
 * start at the seeded row's values and a write-back keeps the row whole.
 */
public class AdvertContainer {

	// Next date the full-page promo may show, in ms
	public String nextDate;
	// Visits left without the promo
	public int adlessleft;
	public int adtrigger = 1;
	public long nextDateGap = 180000;
	public int adlessleftgap = 4;

	public AdvertContainer(String theNextDate, int theAdlessLeft) {
		nextDate = theNextDate;
		adlessleft = theAdlessLeft;
	}
}
