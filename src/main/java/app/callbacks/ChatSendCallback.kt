/*
 * Handles the result of opening a new chat. The result is cast to the chat id and stored on the
 * activity, so the next send takes the reply branch in MessageSendListener. The sent text is then
 * added at index 0 with the current time, the list is redrawn and the input box is cleared.
 */
package app.callbacks

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.model.response.chats.ChatMessage
import java.util.Calendar

class ChatSendCallback(private val activity: ChatExchangeActivity,
                       private val messageText: String) : ResultCallback {

    override fun onSuccess(`object`: Any) {

        val chatId: String = `object` as String
        activity.chatId = chatId
        val message = ChatMessage()
        message.chatId = chatId
        message.user = activity.currentEntity
        message.message = messageText
        val calendar = Calendar.getInstance()
        message.messageTime = calendar.timeInMillis
        val recyclerView: RecyclerView = activity.findViewById(R.id.messagesContainer)
        recyclerView.layoutManager!!.scrollToPosition(0)
        val adapter = activity.messagesAdapter!!
        val messages = adapter.response.chatMessages
        messages.add(0, message)
        adapter.notifyDataSetChanged()

        val editText: EditText = activity.findViewById<EditText>(R.id.messageEdit)
        editText.setText("")
    }

    override fun onError(error: Throwable) {
        val adapter = activity.messagesAdapter!!
        // On failure only the adapter's load state is ended; the typed text stays in the box.
        adapter.endLoad()
    }

}
