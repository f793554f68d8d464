/*
 * Collects free text for a mail and hands it back through public static fields that other classes
 * can read: onCreate clears mailContent and isSendMail, the send button copies the typed text into
 * mailContent and finishes, and onDestroy sets isSendMail to true. Because onDestroy runs whether
 * or not the button was pressed, isSendMail only marks that the screen closed, and mailContent
 * stays empty if it was left another way.
 */
package com.braratro.against.sango.mopo.zimon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SendMail extends Activity {
	Button bu_send = null;
	TextView tv_name = null;
	EditText et_content = null;
	public static boolean isSendMail;
	public static String mailContent = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sendmail);
            mailContent = "";
            isSendMail = false;
            bu_send = findViewById(R.id.send_button);
            tv_name = findViewById(R.id.tv_name);
            et_content = findViewById(R.id.mailContent);
            bu_send.setOnClickListener(new View.OnClickListener() {
                    // 保存输入的内容并关闭界面
                    public void onClick(View v) {
                    		mailContent = et_content.getText().toString();
                    		SendMail.this.finish();
                    }
            });
            
            Intent intent = this.getIntent();   
            String name = intent.getStringExtra("userName");   
            tv_name.setText(name);   
    }
    
	protected void onDestroy() {
		super.onDestroy();
		isSendMail = true;
	}
    
}
