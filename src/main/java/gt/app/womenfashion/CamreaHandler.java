/*
 * Actions the host forwards to the camera screen: choosing a dress, flipping the camera, and the
 * flash button.
 */
package gt.app.womenfashion;

public interface CamreaHandler 
{
   public void setDress(int pos);
   public void flipCameraClick();
   public void flashClick();
}
