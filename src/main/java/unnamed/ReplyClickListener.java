/*
 * On click, fetches the shared MessageHandler and, when it holds a current object, posts a message
 * with code 3 that carries that object to the handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

public class ReplyClickListener implements View.OnClickListener
{
	public ReplyClickListener(MessageSource paramMessageSource)
	{
		
	}
	
	public void onClick(View V)
	{
		MessageHandler messageHandler;
		ViewGroup.LayoutParams localLayoutParams;
		
		localLayoutParams = MessageHandler.layoutParams;
		
		// The singleton is read under the class monitor; the null check and the send after it run
		// outside the lock.
		synchronized (MessageHandler.class)
		{
			messageHandler = MessageHandler.instance;
		}
		
    if (messageHandler.current != null)
    {
      messageHandler.sendMessage(messageHandler.obtainMessage(3, messageHandler.current));
    }
	}
}
