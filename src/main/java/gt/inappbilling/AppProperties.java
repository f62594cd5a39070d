package gt.inappbilling;

/**
 * Holds the billing public key as a constant.
 */
public class AppProperties {
	
	/**
	 * Put your key here
	 *  
	 */

    public static final String BASE_64_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
}
