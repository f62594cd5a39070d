package gt.inappbilling;

/**
 * Holds the purchasable product id as a constant.
 */
public class Passport {
	
	/**
	 * Put your product id in which user will make purchase
	 */
	public static final String SKU= "pix.removeads_fashion_women";

}
