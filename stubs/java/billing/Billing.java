/*
 * Stand-in for the in-app billing service, which the game names nowhere and which is not
 * rebuilt. One call buys an item at its price; it answers unpaid. A test may set paid.
 */
package billing;

public class Billing {

	public static boolean paid = false;

	public static boolean purchase(String itemId, String price) {
		return paid;
	}
}
