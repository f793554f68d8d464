package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgainstWarTest {

	/** The lines that the engine stand-in wrote. */
	static List<String> engineLines() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	static AgainstWar start() {
		return Robolectric.buildActivity(AgainstWar.class).setup().get();
	}

	@Test
	public void startJoinsTheActivityToTheEngine() {
		AgainstWar activity = start();
		assertSame(activity, JniProxy.s_activity);
		assertNotNull(AgainstWar.m_handler);
		JniProxy.rspSessionid(0, "s-1");
		assertTrue(engineLines().contains("rspSessionid 0 s-1"));
		assertEquals("s-1", JniProxy.getUserId());
	}
}
