/*
 * Checks that the mail screen shows the passed user name and that sending finishes it, while the
 * typed text and the sent flag remain readable from JniProxy after the activity is destroyed.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SendMailTest {

	@Test
	public void sendKeepsTheTypedTextAfterTheScreenCloses() {
		Intent intent = new Intent().putExtra("userName", "player1");
		ActivityController<SendMail> controller = Robolectric.buildActivity(SendMail.class, intent).setup();
		SendMail mail = controller.get();
		assertEquals("player1", ((TextView) mail.findViewById(R.id.tv_name)).getText().toString());
		((EditText) mail.findViewById(R.id.mailContent)).setText("hello");
		mail.findViewById(R.id.send_button).performClick();
		assertTrue(mail.isFinishing());
		// The activity is fully destroyed before the proxy is read, to show that the values
		// outlive the screen.
		controller.pause().stop().destroy();
		assertTrue(JniProxy.getIsHasSentMail());
		assertEquals("hello", JniProxy.getMailText());
	}
}
