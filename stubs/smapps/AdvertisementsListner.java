/*
 * Stand-in for the maker's ad SDK (package smapps), which can't be had. It shows no ads.
 */
package smapps;

public interface AdvertisementsListner
{
	void advertisementsCallBack(int responseCode);

	void doRepaint();
}
