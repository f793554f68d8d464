/*
 * Checks the item catalogue lookups and the email check on JniProxy.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JniProxyTest {

	@Test
	public void itemCatalogueGivesTitleAndPriceOfAKnownItemOnly() {
		assertEquals("300金币", JniProxy.getTitleByItem("gold_300"));
		assertEquals("30", JniProxy.getPriceByItem("gold_300"));
		assertEquals("30", JniProxy.getPriceRealyByItem("gold_300"));
		// An id that is not in the catalogue gives an empty string from all three lookups, not
		// null.
		assertEquals("", JniProxy.getTitleByItem("gold_1"));
		assertEquals("", JniProxy.getPriceByItem("gold_1"));
		assertEquals("", JniProxy.getPriceRealyByItem("gold_1"));
	}

	@Test
	public void isEmailTakesAnAddressOnly() {
		assertTrue(JniProxy.isEmail("player.one@example.com"));
		assertFalse(JniProxy.isEmail(""));
		assertFalse(JniProxy.isEmail("player.example.com"));
	}
}
