/*
 * Holds a byte array and a bitmap in static fields that any class can read or replace.
 */
package gt.app.womenfashion;

import android.graphics.Bitmap;

public class Constant
{
   public static byte []data1;
   public static Bitmap bmp;
}
