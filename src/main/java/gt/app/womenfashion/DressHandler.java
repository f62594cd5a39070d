/*
 * Callbacks for opening the dress list and reporting the index of the chosen dress.
 */
package gt.app.womenfashion;

public interface DressHandler 
{
	public void onShowDress();
	public void onDressClick(int dressid);
}
